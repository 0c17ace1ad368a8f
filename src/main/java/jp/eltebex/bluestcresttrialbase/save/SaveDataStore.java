/*
 * Keeps the game's saved state in static fields: settings, force and skill experience, per-stage
 * records and counters, message flags and the boot bonus. It moves that state between the fields,
 * Android SharedPreferences and a Bundle, using the same key names in all three. initialize has to
 * run first. It sizes the per-stage, force-run and message arrays, loads preferences into the
 * fields, updates the boot bonus from a server time fetched over HTTP, writes everything back, and
 * then resets values that are never saved. Record and counter setters raise one of three dirty
 * flags, and saveSettings rewrites a flagged group of keys only while that flag is set.
 * toSaveBundle and loadFromBundle turn the whole state into a Bundle and back, and loadFromBundle
 * ends by storing what it read through saveSettings.
 */
package jp.eltebex.bluestcresttrialbase.save;

import android.content.SharedPreferences;
import android.os.Bundle;

import jp.eltebex.bluestcresttrialbase.DifficultyConfig;
import jp.eltebex.bluestcresttrialbase.game.force.ForceLimits;
import jp.eltebex.bluestcresttrialbase.logic.Initializer;
import jp.eltebex.estive.android.GamePreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * セーブデータを保持する。
 * @category セーブに保存するデータを保持する、バックアップ処理など。
 */
public class SaveDataStore {

    /** デバッグ出力設定 */
    private static int sysOutSaveData;
    /** お試しプレイモード設定 */
    private static int trialMode;
    /** お試しプレイモードのステージ設定 */
    private static int stageEdit;
    /** お試しプレイモードのステージ選択 */
    private static int actSelect;
    /** エネミーの強さ設定 */
    private static int enemyLvSelect;
    /** ずっとレベルアップ設定 */
    private static int everyLevelUp;
    /** ✕フォース設定 */
    private static int promotion;
    /** 全キャラクター選択設定 */
    private static int characterChange;
    /** タッチ状態デバッグ表示 */
    private static int displayTouchDebug;
    /** マルチタッチ補正状態デバック表示 */
    private static int displayMultiTouchDebug;
    /** ボーナスイベント用 最後にBLUEST CRESTを起動させた時間 */
    private static long bootGameTime;
    /** ボーナスイベント用 累計ボーナス経験量 */
    private static int bootBonusValue;
    /** ステージ開放数 */
    private static int stageOpenCount;
    /** 次にプレイするステージ */
    private static int playStage;
    /** 選択しているフォースG（グリーン） */
    private static int selectForceG;
    /** 選択しているフォースYR（レッド） */
    private static int selectForceYR;
    /** 選択しているフォースB（ブルー） */
    private static int selectForceB;
    /** 選択しているフォースP（プロトタイプ） */
    private static int selectForceP;
    /** グリーンフォース経験値 */
    private static int forceExpGreen;
    /** レッドフォース経験値 */
    private static int forceExpRed;
    /** ブルーフォース経験値 */
    private static int forceExpBlue;
    /** スキルN経験値 */
    private static int expN;
    /** スキルN経験値累計 */
    private static int expAccumN;
    /** スキルN経験値あまり */
    private static int expOverN;
    /** メッセージ受信設定 */
    private static boolean messageEnabled;
    
    /** ダモモレコード記録 */
    private static int[] eltebexRecord;
    
    /** ステージプレイ回数記録 */
    private static int[] stagePlayCount;
    /** ステージクリア回数記録 */
    private static int[] stageClearCount;
    /** ステージコンテニュー回数記録 */
    private static int[] stageContinueCount;
    
    /** フォース稼働回数記録 */
    private static int[] forceRunCount;
    /** プレイカウンター発生回数記録 */
    private static int playCounterCount;
    /** プレイジャンプ回数記録 */
    private static int playJumpCount;
    /** プレイホーミング回数記録 */
    private static int playHomingCount;
    /** プレイスライディング回数記録 */
    private static int playSlidingCount;
    /** プレイダッシュ回数記録 */
    private static int playDashCount;
    /** プレイフォース滑空回数記録 */
    private static int playBlueSlidingCount;
    /** プレイフォースダッシュ回数記録 */
    private static int playBlueDashCount;
    /** プレイライフエネルギー取得数記録 */
    private static int playLifeEnergy;
    /** フォースエネルギー取得数記録 */
    private static int playForceEnergy;
    /** 経験チップ取得数 */
    private static int playExpChip;
    /** プレイエネミーキル記録 */
    private static int playEnemyKill;
    /** プレイヤーキル記録 */
    private static int playerKill;
    /** プレイやり込みランク記録 */
    private static int bluestRank;
    /** メッセージ閲覧記録 */
    private static int [] messageInfo;
    /** 宣伝用の取り出しキー */
    private static int messageSale;
    /** クリスマス用の取り出しキー */
    private static int messageXmas;
    /** サーバーステータス */
    private static int serverStatus;
    
    /** スキルG経験値 */
    private static int expG;
    /** スキルG経験値累計 */
    private static int expAccumG;
    /** スキルG経験値あまり */
    private static int expOverG;
    /** スキルNレベル */
    private static int skillLevelN;
    
    /** スキルR経験値 */
    private static int expR;
    /** スキルR経験値累計 */
    private static int expAccumR;
    /** スキルR経験値あまり */
    private static int expOverR;
    /** スキルGレベル */
    private static int skillLevelG;
    
    /** スキルB経験値 */
    private static int expB;
    /** スキルB経験値累計 */
    private static int expAccumB;
    /** スキルB経験値あまり */
    private static int expOverB;
    /** スキルRレベル */
    private static int skillLevelR;
    
    /** スキルS経験値 */
    private static int expS;
    /** スキルS経験値累計 */
    private static int expAccumS;
    /** スキルS経験値あまり */
    private static int expOverS;
    /** スキルBレベル */
    private static int skillLevelB;
    
    /** スキルSレベル */
    private static int skillLevelS;
    
    /** ベストタイム（ステージ合計記録） */
    private static long[] bestTimeTotal;
    /** ベストタイム（アクト1記録） */
    private static long[] bestTimeAct1;
    /** ベストタイム（アクト2記録） */
    private static long[] bestTimeAct2;
    /** ベストタイム（アクト3記録） */
    private static long[] bestTimeAct3;
    /** ベストリンク（アクト1記録） */
    private static int[] bestLinkAct1;
    /** ベストリンク（アクト2記録） */
    private static int[] bestLinkAct2;
    /** ベストリンク（アクト3記録） */
    private static int[] bestLinkAct3;
    /** キルオール記録 */
    private static int[] killAllRecord;
    
    /** 各ステージのA要素 */
    private static int stageIndexA;
    /** 各ステージのB要素 */
    private static int stageIndexB;
    /** 全画面フラグ */
    private static boolean fullscreenFlag;
    /** 画面ステート */
    private static int screenState;
    /** サウンドフラグ */
    private static boolean soundFlag;
    /** お試しフラグ */
    private static boolean trialFlag;
    /** レジュームフラグ */
    private static boolean resumeFlag;
    /** バイブレーションフラグ */
    private static boolean vibrationFlag;
    /** チュートリアルフラグ */
    private static boolean tutorialFlag;
    /** デバッグフラグ */
    private static boolean debugFlag;  
    /** 画面切り替え用サウンドステート */
    private static int soundState;     
    /** 画面切り替え用画面ステート */
    private static int displayState;   
    /** お試しプレイ開始時間 */
    private static long trialStartTime;
    /** お試しプレイ終了時間 */
    private static long trialEndTime;
    /** お試しプレイ制限時間 */
    private static long trialLimitTime;
    /** マップインデックス */
    private static int mapIndex;
    /** ステージバトル選択インデックス */
    private static int stageSelectIndex;
    /** キャラクター選択インデックス */
    private static int characterIndex;
    /** ヒント選択インデックス */
    private static int hintIndex;
    /** メニュー選択インデックス */
    private static int menuIndex;
    /** 残コンティニュー数 */
    private static int continueCount;
    /** リトライカウント */
    private static int retryCount;
    

    /** 記録更新フラグ */
    private static boolean dirtyRecords;
    /** メッセージ更新フラグ */
    private static boolean dirtyMessages;
    /** 履歴更新フラグ */
    private static boolean dirtyCounters;
    /** プレイ報酬フラグ */
    private static boolean rewardFlag;
    
    /** プレイカウント */
    private static long playCount;
    
    /**
     * コンストラクタ
     */
    public SaveDataStore() {
    }

    /**
     * 初期化。
     * 配列を確保し、設定を読み込んで保存する。
     */
    public static void initialize() {
    	
    	// Play count and play frame come from their own keys, with defaults of 1 and 0. Neither
    	// saveSettings nor toSaveBundle writes these keys, so nothing in this class changes what
    	// is stored under them.
    	playCount = GamePreferences.preferences.getLong("playCount", 1);
    	// playFrame is declared near the end of the class. A static method can assign a static
    	// field wherever it is declared, so this line compiles and runs before any other use of
    	// the field.
    	playFrame = GamePreferences.preferences.getLong("playFrame", 0);
    	
    	/* 各種配列をステージ数分取得 */
    	bestTimeTotal = new long[Initializer.getStageCount()+1];
        // Each per-stage array gets stageCount+1 slots because stages are numbered from 1. The
        // loops in loadSettings, saveSettings, toSaveBundle, loadFromBundle and printStatus run i
        // from 1 to stageCount inclusive and never touch slot 0. With 5 stages, for example, every
        // array has length 6 and valid stage numbers are 1 to 5. These arrays must exist before
        // loadSettings runs, because its setters index into them.
        bestTimeAct1 = new long[Initializer.getStageCount()+1];
        bestTimeAct2 = new long[Initializer.getStageCount()+1];
        bestTimeAct3 = new long[Initializer.getStageCount()+1];
        bestLinkAct1 = new int[Initializer.getStageCount()+1];
        bestLinkAct2 = new int[Initializer.getStageCount()+1];
        bestLinkAct3 = new int[Initializer.getStageCount()+1];
        // The play, clear and continue count arrays belong to the dirtyCounters group. The time,
        // link, kill-all and the following record array belong to dirtyRecords, so changing one
        // group does not cause the other to be rewritten.
        stagePlayCount = new int[Initializer.getStageCount()+1];
        stageClearCount = new int[Initializer.getStageCount()+1];
        stageContinueCount= new int[Initializer.getStageCount()+1];
        killAllRecord = new int[Initializer.getStageCount()+1];
        eltebexRecord = new int[Initializer.getStageCount()+1];
        
        // The force run array has maxForceRun+1 entries because every loop over it runs from 0 to
        // maxForceRun inclusive. Unlike the stage arrays, slot 0 holds a real saved value here.
        forceRunCount = new int[ForceLimits.maxForceRun+1];
    	// Message entries are indexed from 0 to messageCount-1, matching the message loops in the
    	// load, save and bundle methods. A messageCount of 0 gives an empty array and those loops
    	// do nothing.
    	messageInfo = new int[MessageTable.messageCount];

    	/* 更新フラグを書き込み待ち状態に */
        dirtyRecords = true;
        // Raising all three flags makes the saveSettings call below write every grouped key, even
        // when a stage, message or force loop in loadSettings runs zero times and so never calls a
        // setter that would raise the flag.
        dirtyMessages = true;
        dirtyCounters = true;
    	
        /* チュートリアル設定をオフにする*/
       	tutorialFlag = false;
        
        /* 設定読み込み */
        loadSettings();
 
        /* 起動時間の基準設定 */
        updateBootTime();
        
        /* 各種設定を書き込み */
        saveSettings();
        
        /* 一部リセット */
        setContinueCount(1);
        // saveSettings does not write continueCount, the fullscreen, trial and vibration flags,
        // the retry count, or the sound and display states. Each start therefore begins with one
        // continue, those three flags false and the counts and states at zero, whatever the last
        // session left. These resets come after saveSettings, so the write above is not affected
        // by them.
        setFullscreenFlag(false);
        setTrialFlag(false);
        setVibrationFlag(false);
        setRetryCount(0);
        setSoundState(0);
        setDisplayState(0);

        /* 難易度別画面ステート */
        if (DifficultyConfig.difficulty == 2) setScreenState(22);
        else if (DifficultyConfig.difficulty == 1) setScreenState(21);
        else setScreenState(0);
                
        // Just above, the screen state is chosen from DifficultyConfig.difficulty: 2 gives 22, 1
        // gives 21 and any other value gives 0. printStatus writes to standard output only when
        // the sysOutSaveData value loaded by loadSettings equals 1.
        printStatus();
    }

    /**
     * デバッグ設定を保持
     * @param sysOutSaveData デバッグ設定
     */
    public static void setSysOutSaveData(int sysOutSaveData) {
        // printStatus treats only the value 1 as a request to print. This setter raises no dirty
        // flag, because saveSettings writes this setting on every call.
        SaveDataStore.sysOutSaveData = sysOutSaveData;
    }

    /**
     * ベストタイムレコード
     * ステージからセット
     * @param stage ステージ番号
     * @param time ベストタイム 
     */
    public static void setBestTimeTotal(int stage, long time) {
        // The stage has to lie between 0 and stageCount. A larger index throws
        // ArrayIndexOutOfBoundsException, and calling this before initialize throws
        // NullPointerException because the array is still null. Raising dirtyRecords makes the
        // next saveSettings rewrite every record key for every stage, not just this one.
        SaveDataStore.bestTimeTotal[stage] = time;
        dirtyRecords = true;
    }

    /**
     * お試しプレイモード設定をセーブデータから保持
     * @param trialMode お試しプレイ設定
     */
    public static void setTrialMode(int trialMode) {
        SaveDataStore.trialMode = trialMode;
    }

    /**
     * アクト1のベストリンクレコード
     * ステージからセット
     * @param stage ステージ番号
     * @param actLink ベストリンク
     */
    public static void setBestLinkAct1(int stage, int actLink) {
        // Best links share dirtyRecords with the best times, so storing one link also causes all
        // time, link and kill-all keys to be written on the next save.
        SaveDataStore.bestLinkAct1[stage] = actLink;
        dirtyRecords = true;
    }    
    

    /**
     * セーブデータ内のオリジナルステージ設定を保持
     * @param stageEdit ステージエディット設定
     */
    public static void setStageEdit(int stageEdit) {
        // Settings like this one have no dirty flag. saveSettings and toSaveBundle write them on
        // every call, so a change here is stored at the next save without any further step.
        SaveDataStore.stageEdit = stageEdit;
    }

    /**
     * セーブデータ内のアクト選択設定を保持
     * @param actSelect アクトセレクト設定
     */
    public static void setActSelect(int actSelect) {
        SaveDataStore.actSelect = actSelect;
    }

    /**
     * セーブデータ内のエネミーレベル選択設定を保持
     * @param enemyLvSelect エネミーレベルセレクト設定
     */
    public static void setEnemyLvSelect(int enemyLvSelect) {
        SaveDataStore.enemyLvSelect = enemyLvSelect;
    }

    /**
     * セーブデータ内の永続レベルアップ設定を保持
     * @param everyLevelUp 永続レベルアップ設定
     */
    public static void setEveryLevelUp(int everyLevelUp) {
        SaveDataStore.everyLevelUp = everyLevelUp;
    }

    /**
     * セーブデータ内の✕フォース設定を保持
     * @param promotion ✕フォース設定
     */
    public static void setPromotion(int promotion) {
        SaveDataStore.promotion = promotion;
    }

    /**
     * セーブデータ内の追加キャラクター選択設定を保持
     * @param characterChange 追加キャラクター選択設定
     */
    public static void setCharacterChange(int characterChange) {
        SaveDataStore.characterChange = characterChange;
    }

    /**
     * セーブデータ内のタッチデバッグ表示設定を保持
     * @param displayTouchDebug タッチデバッグ表示設定
     */
    public static void setDisplayTouchDebug(int displayTouchDebug) {
        SaveDataStore.displayTouchDebug = displayTouchDebug;
    }

    /**
     * セーブデータ内のマルチタッチデバッグ表示設定を保持
     * @param displayMultiTouchDebug マルチタッチデバッグ表示設定
     */
    public static void setDisplayMultiTouchDebug(int displayMultiTouchDebug) {
        SaveDataStore.displayMultiTouchDebug = displayMultiTouchDebug;
    }

    /**
     * セーブデータ内の起動ボーナス値を保持
     * @param bootBonusValue ボーナス値
     */
    public static void setBootBonusValue(int bootBonusValue) {
        // The bonus is not limited here. Only updateBootTime caps it at 1000, so a larger value
        // coming from preferences or a bundle is stored unchanged until the next bonus calculation
        // replaces it.
        SaveDataStore.bootBonusValue = bootBonusValue;
    }

    /**
     * セーブデータ内の起動時間を保持
     * @param bootTime 起動時間 
     */
    public static void setBootGameTime(long bootTime) {
        // updateBootTime compares this value with the server time. A value of 0, which is the load
        // default, counts as no earlier boot, so no bonus is added on that run.
        SaveDataStore.bootGameTime = bootTime;
    }

    /**
     * セーブデータをセットする セーブデータをBundleに変換する場合はtoSaveBundleを利用
     * @param bundle Bundleのセーブデータ
     */
    public static void loadFromBundle(Bundle bundle) {
        
        // A null bundle leaves every field as it is and also skips the final saveSettings, so
        // nothing is written to preferences.
        if ( bundle != null ) {
            
            /* セーブデータより値の取り出し */
            
            SaveDataStore.setSysOutSaveData(bundle.getInt("BluestSettingSysOutSaveData", 0));
            SaveDataStore.setTrialMode(bundle.getInt("BluestSettingTrialMode", 0));
            SaveDataStore.setStageEdit(bundle.getInt("BluestSettingStageEdit", 0));
            SaveDataStore.setActSelect(bundle.getInt("BluestSettingActSelect", 0));
            SaveDataStore.setEnemyLvSelect(bundle.getInt("BluestSettingEnemyLvSelect", 0));
            SaveDataStore.setEveryLevelUp(bundle.getInt("BluestSettingEveryLevelUp", 0));
            SaveDataStore.setPromotion(bundle.getInt("BluestSettingPromotion", 0));
            SaveDataStore.setCharacterChange(bundle.getInt("BluestSettingCharacterChange", 0));
            SaveDataStore.setDisplayTouchDebug(bundle.getInt("BluestSettingDisplayTouchDebug", 0));
            SaveDataStore.setDisplayMultiTouchDebug(bundle.getInt("BluestSettingDisplayMultiTouchDebug", 0));
            SaveDataStore.setBootGameTime(bundle.getLong("BluestBootGameTime", 0L));
            SaveDataStore.setBootBonusValue(bundle.getInt("BluestBootBonusValue", 0));
            // The values passed as getInt defaults apply only when a key is missing from the
            // bundle. Stage open count and play stage then start at 1, the same defaults
            // loadSettings uses.
            SaveDataStore.setStageOpenCount(bundle.getInt("BluestStageOpenCount", 1));// 1ステージ目
            SaveDataStore.setPlayStage(bundle.getInt("BluestPlayStage", 1));// スタート地点
            // The arguments are passed in the order G, YR, B, P to match setSelectForce's
            // parameters. When the keys are missing, the defaults give G the value 1, YR 2, B 3
            // and P 4.
            SaveDataStore.setSelectForce(
                    bundle.getInt("BluestSelectForceG", 1),// G
                    bundle.getInt("BluestSelectForceYR", 2),// R
                    bundle.getInt("BluestSelectForceB", 3),// B
                    bundle.getInt("BluestSelectForceP", 4));// P
            // Each force experience setter caps its value at 100000, so a larger value in the
            // bundle is reduced when it is loaded. A missing key gets the default shown here.
            SaveDataStore.setForceExpGreen(bundle.getInt("BluestForceExpGreen", 10501));
            SaveDataStore.setForceExpRed(bundle.getInt("BluestForceExpRed", 10501));
            SaveDataStore.setForceExpBlue(bundle.getInt("BluestForceExpBlue", 10501));
            // The default skill level N depends on difficulty: 10 when difficulty is 2 and 1
            // otherwise. A value stored in the bundle overrides both, and setSkillLevelN then caps
            // it at 20.
            if ( DifficultyConfig.difficulty == 2 ) {
                SaveDataStore.setSkillLevelN(bundle.getInt("BluestSkillForceLevelN", 10));                    
            }
            else {
                SaveDataStore.setSkillLevelN(bundle.getInt("BluestSkillForceLevelN", 1));
            }
            // Each setExp call caps its experience at 32000 and drops anything above that, while
            // the remainders read below are taken as they are. The skill level setters cap G, R
            // and B at 50 and S at 99.
            SaveDataStore.setExpN(bundle.getInt("BluestSkillForceExpN", 0));
            SaveDataStore.setSkillLevelG(bundle.getInt("BluestSkillForceLevelG", 1));
            SaveDataStore.setExpG(bundle.getInt("BluestSkillForceExpG", 0));
            SaveDataStore.setSkillLevelR(bundle.getInt("BluestSkillForceLevelR", 1));
            SaveDataStore.setExpR(bundle.getInt("BluestSkillForceExpR", 0));
            SaveDataStore.setSkillLevelB(bundle.getInt("BluestSkillForceLevelB", 1));
            SaveDataStore.setExpB(bundle.getInt("BluestSkillForceExpB", 0));
            SaveDataStore.setSkillLevelS(bundle.getInt("BluestSkillForceLevelS", 1));
            SaveDataStore.setExpS(bundle.getInt("BluestSkillForceExpS", 0));
            
            /* 経験値のあまり */
            expOverN = bundle.getInt("BluestSkillForceExpOverN", 0);
            // The remainders are assigned straight to the fields without setters, so no limit
            // applies. A remainder above 32000 stays whole until an applyExp call moves it into
            // experience in slices of at most 32000.
            expOverG = bundle.getInt("BluestSkillForceExpOverG", 0);
            expOverR = bundle.getInt("BluestSkillForceExpOverR", 0);
            expOverB = bundle.getInt("BluestSkillForceExpOverB", 0);
            expOverS = bundle.getInt("BluestSkillForceExpOverS", 0);
            
            /* タイムレコード*/
            for ( int i = 1 ; i <= Initializer.getStageCount() ; i++ ) {
                // Each setter here sets dirtyRecords or dirtyCounters, so the saveSettings call at
                // the end writes every per-stage key.
                SaveDataStore.setBestTimeTotal(i, bundle.getLong("BluestBestTimeRecordTotal_" + i, 5999000L));
                SaveDataStore.setBestTimeAct1(i,bundle.getLong("BluestBestTimeRecordAct1_" + i, 5999000L));
                SaveDataStore.setBestTimeAct2(i,bundle.getLong("BluestBestTimeRecordAct2_" + i, 5999000L));
                SaveDataStore.setBestTimeAct3(i,bundle.getLong("BluestBestTimeRecordAct3_" + i, 5999000L));
                SaveDataStore.setBestLinkAct1(i,bundle.getInt("BluestBestLinkRecordAct1_" + i, 0));
                SaveDataStore.setBestLinkAct2(i,bundle.getInt("BluestBestLinkRecordAct2_" + i, 0));
                SaveDataStore.setBestLinkAct3(i,bundle.getInt("BluestBestLinkRecordAct3_" + i, 0));
                SaveDataStore.setKillAllRecord(i,bundle.getInt("BluestKillAllRecord_" + i, 0));    
                SaveDataStore.setEltebexRecord(i, bundle.getInt("BluestEltebexRecord_" + i, 0));
                SaveDataStore.setStagePlayCount(i, bundle.getInt("BluestStagePlayCount_" + i, 0));    
                SaveDataStore.setStageClearCount(i, bundle.getInt("BluestStageClearCount_" + i, 0));    
                SaveDataStore.setStageContinueCount(i, bundle.getInt("BluestStageContinueCount_" + i, 0));            
            }
            
            // Message keys have no underscore before the index, unlike the stage and force-run
            // keys. The exact spelling has to match saveSettings and toSaveBundle or the round
            // trip loses the value. setMessageInfo raises dirtyMessages.
            for ( int i = 0 ; i < MessageTable.messageCount ; i++ ) {
            	SaveDataStore.setMessageInfo(i, bundle.getInt("BluestMessageInfo" + i, 0));
            }
            
            // This loop runs at least once whenever maxForceRun is 0 or more, and setForceRunCount
            // raises dirtyCounters, so the counter group is marked for writing even when there are
            // no stages.
            for ( int i = 0 ; i <= ForceLimits.maxForceRun ; i++ ) {
            	SaveDataStore.setForceRunCount(i, bundle.getInt("BluestForceRunCount_" + i, 0));    
            }
            // The play counters are assigned without setters. Some of their keys end in an
            // underscore and some do not; each key has to be spelled exactly as in saveSettings
            // and toSaveBundle. dirtyCounters has already been raised by the count setters in the
            // loops above.
            SaveDataStore.playCounterCount = bundle.getInt("BluestPlayCounterCount_", 0);    
            SaveDataStore.playJumpCount = bundle.getInt("BluestPlayJumpCount_", 0);    
            SaveDataStore.playHomingCount = bundle.getInt("BluestPlayHomingCount_", 0);            
            SaveDataStore.playSlidingCount = bundle.getInt("BluestPlaySlidingCount_", 0);                        
            SaveDataStore.playDashCount = bundle.getInt("BluestPlayDashCount_", 0);                        
            SaveDataStore.playBlueSlidingCount = bundle.getInt("BluestPlayBlueSlidingCount_", 0);                                
            SaveDataStore.playBlueDashCount = bundle.getInt("BluestPlayBlueDashCount", 0);            
            SaveDataStore.playLifeEnergy = bundle.getInt("BluestPlayLifeEnergy", 0);            
            SaveDataStore.playForceEnergy = bundle.getInt("BluestPlayForceEnergy", 0);            
                        
            SaveDataStore.playExpChip = bundle.getInt("BluestPlayExpChip", 0);            
            SaveDataStore.playEnemyKill = bundle.getInt("BluestPlayEnemyKill", 0);            
            SaveDataStore.playerKill = bundle.getInt("BluestPlayerKill", 0);
            SaveDataStore.bluestRank = bundle.getInt("BluestBluestRank", 0);            
            
            // These three values have no dirty flag. saveSettings writes them on every call.
            SaveDataStore.setMessageSale(bundle.getInt("BluestMessageSale", 0));
            SaveDataStore.setMessageXmas(bundle.getInt("BluestMessageXmas", 0));
            SaveDataStore.setServerStatus(bundle.getInt("BluestServerStatus", 0));
            
            // Writes everything just read from the bundle into SharedPreferences at once, so the
            // bundle's contents replace the stored save. Because the setters above raised all
            // three flags, every grouped key is rewritten.
            SaveDataStore.saveSettings();
        }
    }

    /**
     * プレイステージ設定をセーブデータから保持
     * @param playStage プレイ中ステージ設定
     */
    public static void setPlayStage(int playStage) {
        SaveDataStore.playStage = playStage;
    }

    /** @return playStage 取得 */
    public static int getPlayStage() {
        return SaveDataStore.playStage;
    }

    /**
     * セーブデータ内からオープンステージ数を保持
     * @param stageOpenCount オープンステージ設定
     */
    public static void setStageOpenCount(int stageOpenCount) {
        SaveDataStore.stageOpenCount = stageOpenCount;
    }

    /**
     * セーブデータ内から起動時間を取得
     * @return bootGameTime ボーナスイベント用起動時間
     */
    public static long getBootTime() {
        // Returns bootGameTime under a shorter name. updateBootTime reads it as the previous boot
        // time.
        return bootGameTime;
    }

    /**
     * セーブデータ内からデバッグ出力設定を取得
     * @return sysOutSaveData デバッグ出力設定
     */
    public static int getSysOutSaveData() {
        return sysOutSaveData;
    }

    /**
     * 残コンティニュー数を持つ
     * @param continueCount コンティニュー数
     */
    public static void setContinueCount(int continueCount) {
        // Neither saveSettings nor toSaveBundle writes this value. initialize sets it to 1 on each
        // start, after the save has already been written.
        SaveDataStore.continueCount = continueCount;
    }

    /** @return continueCount 取得 */
    public static int getContinueCount() {
        return SaveDataStore.continueCount;
    }

    /**
     * 全画面フラグをセット
     * @param fullscreenFlag 全画面フラグ
     */
    public static void setFullscreenFlag(boolean fullscreenFlag) {
        // None of the flags from here through the debug flag is written by saveSettings or
        // toSaveBundle. initialize clears the fullscreen, trial, vibration and tutorial flags. The
        // sound, resume and debug flags keep whatever value a caller set during the run.
        SaveDataStore.fullscreenFlag = fullscreenFlag;
    }

    /**
     * サウンドフラグをセット
     * @param soundFlag サウンド許可フラグ
     */
    public static void setSoundFlag(boolean soundFlag) {
        SaveDataStore.soundFlag = soundFlag;
    }

    /**
     * お試しモードセット
     * @param trialFlag お試しモードセット
     */
    public static void setTrialFlag(boolean trialFlag) {
        SaveDataStore.trialFlag = trialFlag;
    }

    /**
     * レジュームフラグをセット
     * @param resumeFlag レジュームフラグ
     */
    public static void setResumeFlag(boolean resumeFlag) {
        SaveDataStore.resumeFlag = resumeFlag;
    }

    /**
     * バイブレーションフラグをセット
     * @param vibrationFlag バイブレーションフラグ
     */
    public static void setVibrationFlag(boolean vibrationFlag) {
        SaveDataStore.vibrationFlag = vibrationFlag;
    }

    /**
     * チュートリアルフラグをセット
     * @param tutorialFlag チュートリアルフラグ
     */
    public static void setTutorialFlag(boolean tutorialFlag) {
        SaveDataStore.tutorialFlag = tutorialFlag;
    }

    /**
     * デバッグフラグをセット
     * @param debugFlag デバッグフラグ
     */
    public static void setDebugFlag(boolean debugFlag) {
        SaveDataStore.debugFlag = debugFlag;
    }

    /**
     * 画面ステートを取得
     * @return screenState 画面ステート
     */
    public static int getScreenState() {
        return screenState;
    }

    /**
     * 画面ステートをセット
     * @param screenState 画面ステート
     */
    public static void setScreenState(int screenState) {
        // initialize sets this once from the difficulty (22, 21 or 0). It is not saved, so every
        // start recomputes it.
        SaveDataStore.screenState = screenState;
    }

    /**
     * バイブレーションフラグを取得
     * @return vibrationFlag バイブレーションフラグ
     */
    public static boolean isVibrationFlag() {
        return vibrationFlag;
    }

    /**
     * サウンドフラグを取得
     * @return soundFlag サウンド許可フラグ
     */
    public static boolean isSoundFlag() {
        return soundFlag;
    }

    /**
     * お試しフラグを取得
     * @return trialFlag お試しフラグ
     */
    public static boolean isTrialFlag() {
        return trialFlag;
    }

    /**
     * レジュームフラグを取得
     * @return resumeFlag レジュームフラグ
     */
    public static boolean isResumeFlag() {
        return resumeFlag;
    }

    /**
     * 全画面フラグを取得
     * @return fullscreenFlag 全画面フラグ
     */
    public static boolean isFullscreenFlag() {
        return fullscreenFlag;
    }
    
    /**
     * チュートリアルフラグを取得
     * @return tutorialFlag チュートリアルフラグ
     */
    public static boolean isTutorialFlag() {
        return tutorialFlag;
    }

    /**
     * デバッグフラグを取得
     * @return debugFlag デバッグフラグ
     */
    public static boolean isDebugFlag() {
        return debugFlag;
    }

    /**
     * サウンドステートセット
     * @param soundState サウンドステート
     */
    public static void setSoundState(int soundState) {
        // The sound and display states are reset to 0 by initialize and are not part of the saved
        // data.
        SaveDataStore.soundState = soundState;
    }

    /**
     * ディスプレイステートセット
     * @param displayState ディスプレイステート
     */
    public static void setDisplayState(int displayState) {
        SaveDataStore.displayState = displayState;
    }

    /**
     * リトライカウントセット
     * @param retryCount リトライカウント
     */
    public static void setRetryCount(int retryCount) {
        // initialize resets the retry count to 0. Neither saveSettings nor toSaveBundle writes it.
        SaveDataStore.retryCount = retryCount;
    }

    /** @return リトライカウント 取得 */
    public static int getRetryCount() {
        return retryCount;
    }

    /** @return サウンドステート 取得 */
    public static int getSoundState() {
        return soundState;
    }

    /** @return ディスプレイステート 取得 */        
    public static int getDisplayState() {
        return displayState;
    }

    /**
     * None of the three trial times is saved or loaded here. Their values last only as long as the
     * process and start at 0.
     */
    public static long getTrialStartTime() {
        return trialStartTime;
    }

    public static void setTrialStartTime(long trialStartTime) {
        SaveDataStore.trialStartTime = trialStartTime;
    }

    public static long getTrialEndTime() {
        return trialEndTime;
    }

    public static void setTrialEndTime(long trialEndTime) {
        SaveDataStore.trialEndTime = trialEndTime;
    }

    public static long getTrialLimitTime() {
        return trialLimitTime;
    }

    public static void setTrialLimitTime(long trialLimitTime) {
        SaveDataStore.trialLimitTime = trialLimitTime;
    }

    /**
     * The map, stage-select, character, hint and menu indices are plain in-memory fields. No save
     * or load method in this class reads or writes them.
     */
    public static int getMapIndex() {
        return mapIndex;
    }

    public static void setMapIndex(int mapIndex) {
        SaveDataStore.mapIndex = mapIndex;
    }

    public static int getStageSelectIndex() {
        return stageSelectIndex;
    }

    public static void setStageSelectIndex(int stageSelectIndex) {
        SaveDataStore.stageSelectIndex = stageSelectIndex;
    }

    public static int getCharacterIndex() {
        return characterIndex;
    }

    public static void setCharacterIndex(int characterIndex) {
        SaveDataStore.characterIndex = characterIndex;
    }

    public static int getHintIndex() {
        return hintIndex;
    }

    public static void setHintIndex(int hintIndex) {
        SaveDataStore.hintIndex = hintIndex;
    }

    public static int getMenuIndex() {
        return menuIndex;
    }

    public static void setMenuIndex(int menuIndex) {
        SaveDataStore.menuIndex = menuIndex;
    }

    /**
     * ステージ指定インデックスA
     * @param stageSelectIndexA ステージ指定インデックス
     */
    public static void setStageIndexA(int stageSelectIndexA) {
        // Stage index A and B are not saved. Their setters take a parameter named
        // stageSelectIndexA or B, but they write to the fields stageIndexA and stageIndexB, not to
        // stageSelectIndex.
        SaveDataStore.stageIndexA = stageSelectIndexA;
    }

    /** @return ステージ指定インデックスA 取得 */
    public static int getStageIndexA() {
        return SaveDataStore.stageIndexA;
    }

    /**
     * ステージ指定インデックスB
     * @param stageSelectIndexB ステージ指定インデックス
     */
    public static void setStageIndexB(int stageSelectIndexB) {
        SaveDataStore.stageIndexB = stageSelectIndexB;
    }

    /** @return ステージ指定インデックスB 取得 */
    public static int getStageIndexB() {
        return SaveDataStore.stageIndexB;
    }

    /**
     * セーブデータ（Bundle）生成
     * @return bundle セーブデータ 失敗時はnull
     */
    public static Bundle toSaveBundle() {
    	// bundle starts as null so that the catch block can leave null as the result when filling
    	// fails.
    	Bundle bundle = null;
        
    	// Any exception while filling the bundle is caught. For example, if initialize has not
    	// run, the per-stage arrays are null, getBestTimeTotal throws NullPointerException, and
    	// the method returns null instead of a partly filled bundle.
    	try {
            bundle = new Bundle();
            // Every key below matches the one used by loadSettings, saveSettings and
            // loadFromBundle. Changing one spelling without the others means that value falls back
            // to its default on the next load.
            bundle.putInt("BluestSettingSysOutSaveData", SaveDataStore.getSysOutSaveData());
            bundle.putInt("BluestSettingTrialMode", SaveDataStore.getTrialMode());
            bundle.putInt("BluestSettingStageEdit", SaveDataStore.getStageEdit());
            bundle.putInt("BluestSettingActSelect", SaveDataStore.getActSelect());
            bundle.putInt("BluestSettingEnemyLvSelect", SaveDataStore.getEnemyLvSelect());
            bundle.putInt("BluestSettingEveryLevelUp", SaveDataStore.getEveryLevelUp());
            bundle.putInt("BluestSettingPromotion", SaveDataStore.getPromotion());
            bundle.putInt("BluestSettingCharacterChange", SaveDataStore.getCharacterChange());
            bundle.putInt("BluestSettingDisplayTouchDebug", SaveDataStore.getDisplayTouchDebug());
            bundle.putInt("BluestSettingDisplayMultiTouchDebug", SaveDataStore.getDisplayMultiTouchDebug());
            bundle.putLong("BluestBootGameTime", SaveDataStore.getBootTime());
            bundle.putInt("BluestBootBonusValue", SaveDataStore.getBootBonusValue());
            bundle.putInt("BluestStageOpenCount", SaveDataStore.getStageOpenCount());
            bundle.putInt("BluestPlayStage", SaveDataStore.getPlayStage());
            bundle.putInt("BluestSelectForceG", SaveDataStore.getSelectForceG());
            bundle.putInt("BluestSelectForceYR", SaveDataStore.getSelectForceYR());
            bundle.putInt("BluestSelectForceB", SaveDataStore.getSelectForceB());
            bundle.putInt("BluestSelectForceP", SaveDataStore.getSelectForceP());
            bundle.putInt("BluestForceExpGreen", SaveDataStore.getForceExpGreen());
            bundle.putInt("BluestForceExpRed", SaveDataStore.getForceExpRed());
            bundle.putInt("BluestForceExpBlue", SaveDataStore.getForceExpBlue());
            // Levels and experience are read through their getters, so they have already been
            // capped by the setters that stored them.
            bundle.putInt("BluestSkillForceLevelN", SaveDataStore.getSkillLevelN());
            bundle.putInt("BluestSkillForceExpN", SaveDataStore.getExpN());
            bundle.putInt("BluestSkillForceLevelG", SaveDataStore.getSkillLevelG());
            bundle.putInt("BluestSkillForceExpG", SaveDataStore.getExpG());
            bundle.putInt("BluestSkillForceLevelR", SaveDataStore.getSkillLevelR());
            bundle.putInt("BluestSkillForceExpR", SaveDataStore.getExpR());
            bundle.putInt("BluestSkillForceLevelB", SaveDataStore.getSkillLevelB());
            bundle.putInt("BluestSkillForceExpB", SaveDataStore.getExpB());
            bundle.putInt("BluestSkillForceLevelS", SaveDataStore.getSkillLevelS());
            bundle.putInt("BluestSkillForceExpS", SaveDataStore.getExpS());
            
            /* 経験値のあまり */
            bundle.putInt("BluestSkillForceExpOverN", expOverN);
            // The remainders are copied as stored and can exceed 32000. loadFromBundle restores
            // them by assigning the fields directly.
            bundle.putInt("BluestSkillForceExpOverG", expOverG);
            bundle.putInt("BluestSkillForceExpOverR", expOverR);
            bundle.putInt("BluestSkillForceExpOverB", expOverB);
            bundle.putInt("BluestSkillForceExpOverS", expOverS);
            
            // Unlike saveSettings, this method ignores the dirty flags. It writes every per-stage
            // record key on each call, so the bundle is always a complete snapshot.
            for (int i = 1 ; i <= Initializer.getStageCount() ; ++i) {
                bundle.putLong("BluestBestTimeRecordTotal_" + i, SaveDataStore.getBestTimeTotal(i));
                bundle.putLong("BluestBestTimeRecordAct1_" + i, SaveDataStore.getBestTimeAct1(i));
                bundle.putLong("BluestBestTimeRecordAct2_" + i, SaveDataStore.getBestTimeAct2(i));
                bundle.putLong("BluestBestTimeRecordAct3_" + i, SaveDataStore.getBestTimeAct3(i));
                bundle.putInt("BluestBestLinkRecordAct1_" + i, SaveDataStore.getBestLinkAct1(i));
                bundle.putInt("BluestBestLinkRecordAct2_" + i, SaveDataStore.getBestLinkAct2(i));
                bundle.putInt("BluestBestLinkRecordAct3_" + i, SaveDataStore.getBestLinkAct3(i));
                bundle.putInt("BluestKillAllRecord_" + i, SaveDataStore.getKillAllRecord(i));
                bundle.putInt("BluestEltebexRecord_" + i, SaveDataStore.getEltebexRecord(i));
            }
            
            // The counters are written in a second loop over the same stages, 1 to stageCount.
            // This matches how saveSettings keeps them in the separate dirtyCounters group.
            for (int i = 1 ; i <= Initializer.getStageCount() ; ++i) {
                bundle.putInt("BluestStagePlayCount_" + i, SaveDataStore.getStagePlayCount(i));
                bundle.putInt("BluestStageClearCount_" + i, SaveDataStore.getStageClearCount(i));
                bundle.putInt("BluestStageContinueCount_" + i, SaveDataStore.getStageContinueCount(i));
            }

            // Force run counts cover 0 to maxForceRun inclusive, the full length of the array
            // built in initialize.
            for ( int i = 0 ; i <= ForceLimits.maxForceRun ; i++ ) {
            	bundle.putInt("BluestForceRunCount_" + i, SaveDataStore.getForceRunCount(i));
            }
            bundle.putInt("BluestPlayCounterCount_", SaveDataStore.playCounterCount);
            bundle.putInt("BluestPlayJumpCount_", SaveDataStore.playJumpCount);
            bundle.putInt("BluestPlayHomingCount_", SaveDataStore.playHomingCount);
            bundle.putInt("BluestPlaySlidingCount_", SaveDataStore.playSlidingCount);
            bundle.putInt("BluestPlayDashCount_", SaveDataStore.playDashCount);   
            bundle.putInt("BluestPlayBlueSlidingCount_", SaveDataStore.playBlueSlidingCount);                                
            bundle.putInt("BluestPlayBlueDashCount", SaveDataStore.playBlueDashCount);            
            bundle.putInt("BluestPlayLifeEnergy", SaveDataStore.playLifeEnergy);            
            bundle.putInt("BluestPlayForceEnergy", SaveDataStore.playForceEnergy);            
            bundle.putInt("BluestPlayExpChip", SaveDataStore.playExpChip);
            bundle.putInt("BluestPlayEnemyKill", SaveDataStore.playEnemyKill);
            bundle.putInt("BluestPlayerKill", SaveDataStore.playerKill);
            bundle.putInt("BluestBluestRank", SaveDataStore.bluestRank);            
            // Values are read through getMessageInfo. When bonusEnabled is set, the entry at index
            // 48 is therefore written as 1 whatever the array holds.
            for (int i = 0; i < MessageTable.messageCount; i++) {
            	bundle.putInt("BluestMessageInfo" + i, getMessageInfo(i));
            }
            bundle.putInt("BluestMessageSale", getMessageSale());
            bundle.putInt("BluestMessageXmas", getMessageXmas());
            bundle.putInt("BluestServerStatus", getServerStatus());
            
            
    	} catch (Exception e) {
    		// The partly filled bundle is discarded, and callers get null as the sign of failure.
    		bundle = null;
    	}
  
        return bundle;
    }

    /**
     * お試しプレイモードの設定を取得
     * @return trialMode お試しプレイモード設定
     */
    public static int getTrialMode() {
        return trialMode;
    }

    /**
     * オリジナルステージ用ステージセットを取得
     * @return stageEdit ステージセット
     */
    public static int getStageEdit() {
        return stageEdit;
    }

    /**
     * ライブプレイモード用アクト選択設定
     * @return actSelect ライブプレイモード用アクト選択設定
     */
    public static int getActSelect() {
        return actSelect;
    }

    /**
     * エネミーの強さ選択
     * @return enemyLvSelect エネミーの強さ
     */
    public static int getEnemyLvSelect() {
        return enemyLvSelect;
    }

    /**
     * 永続レベルアップ用設定
     * @return everyLevelUp 永続レベルアップ設定
     */
    public static int getEveryLevelUp() {
        return everyLevelUp;
    }

    /**
     * プロモーション用設定
     * @return promotion プロモーション設定
     */
    public static int getPromotion() {
        return promotion;
    }

    /**
     * キャラクターチェンジ用設定
     * @return characterChange キャラクターチェンジ用設定
     */
    public static int getCharacterChange() {
        return characterChange;
    }

    /**
     * デバッグ用：タッチ判定表示設定
     * @return displayTouchDebug タッチ判定表示
     */
    public static int getDisplayTouchDebug() {
        return displayTouchDebug;
    }

    /**
     * デバッグ用：マルチタッチ判定マーカー表示
     * @return displayMultiTouchDebug マルチタッチ判定表示
     */
    public static int getDisplayMultiTouchDebug() {
        return displayMultiTouchDebug;
    }

    /**
     * 起動ボーナス値を取得
     * @return bootBonusValue 起動ボーナス値
     */
    public static int getBootBonusValue() {
        return bootBonusValue;
    }

    /**
     * グリーンフォース経験値をセット（上限100000）
     * @param exp グリーンフォース経験値
     */
    public static void setForceExpGreen(int exp) {
        // Only the upper limit is enforced. For example, 150000 is stored as 100000, while a
        // negative value is stored as given.
        SaveDataStore.forceExpGreen = exp;
        if (SaveDataStore.forceExpGreen > 100000) SaveDataStore.forceExpGreen = 100000;
    }

    /** @return forceExpGreen 取得 */
    public static int getForceExpGreen() {
        return SaveDataStore.forceExpGreen;
    }

    /**
     * レッドフォース経験値をセット（上限100000）
     * @param exp レッドフォース経験値
     */
    public static void setForceExpRed(int exp) {
        SaveDataStore.forceExpRed = exp;
        if (SaveDataStore.forceExpRed > 100000) SaveDataStore.forceExpRed = 100000;
    }

    /** @return forceExpRed 取得 */
        public static int getForceExpRed() {
            return SaveDataStore.forceExpRed;
   }

    /**
     * ブルーフォース経験値をセット（上限100000）
     * @param exp ブルーフォース経験値
     */
    public static void setForceExpBlue(int exp) {
        SaveDataStore.forceExpBlue = exp;
        if (SaveDataStore.forceExpBlue > 100000) SaveDataStore.forceExpBlue = 100000;
    }

    /** @return forceExpBlue 取得 */
    public static int getForceExpBlue() {
        return SaveDataStore.forceExpBlue;
    }

    /**
     * スキルフォース経験値Nをセット（上限32000）
     * @param expN スキルフォース経験値N
     */
    public static void setExpN(int expN) {
        // The cap drops anything above 32000. For example, 40000 is stored as 32000 and the extra
        // 8000 is lost, whereas addExpN moves such overflow into expOverN.
        SaveDataStore.expN = expN;
        if (SaveDataStore.expN > 32000) SaveDataStore.expN = 32000;
    }

    /**
     * スキルフォース経験値N取得
     * @return expN 取得
     */
    public static int getExpN() {
        return SaveDataStore.expN;
    }

    /**
     * スキルフォース経験値Nのあまりをセット
     * @param expOverN セット
     */
    public static void setExpOverN(int expOverN) {
        // This setter applies no limit. The remainder can hold more than 32000, and applyExpN
        // moves it into experience at most 32000 at a time.
        SaveDataStore.expOverN = expOverN;
    }
    
    /**
     * スキルフォース経験値Nのあまり取得
     * @return expOverN 取得
     */
    public static int getExpOverN() {
        return SaveDataStore.expOverN;
    }

    /**
     * スキルフォース経験値N累計に加算
     * @param exp 加算値
     */
    public static void addExpAccumN(int exp) {
        // The accumulators are not written to preferences or bundles. They last for the run and
        // return to zero through resetExpAccum. int addition wraps to a negative value past
        // Integer.MAX_VALUE.
        SaveDataStore.expAccumN += exp;
    }
    
    /**
     * スキルフォース経験値N累計取得
     * @return expAccumN 取得
     */
    public static int getExpAccumN() {
        return SaveDataStore.expAccumN;
    }

    /**
     * スキルフォース経験値の加算
     * 上限32000を超えた分はあまりに回す
     */
    public static void addExpN(int expInc) {
        // The cap is tested on the value before adding. Below 32000, the whole increment goes into
        // expN and any overflow moves to the remainder. At 32000, the whole increment goes to the
        // remainder. For example, expN 31900 plus 250 gives 32150, so expOverN becomes 150 and
        // expN 32000. With expN already at 32000, adding 100 raises expOverN by 100.
        if (SaveDataStore.expN < 32000) {
            SaveDataStore.expN += expInc;
            if (SaveDataStore.expN > 32000) {
                // In this branch expOverN is replaced by the overflow rather than added to, and
                // the else branch below sets it to 0. Any remainder that existed before this call
                // is overwritten.
                SaveDataStore.expOverN = expN - 32000;
                SaveDataStore.expN = 32000;
            }
            else {
                SaveDataStore.expOverN = 0;
            }
        }else {
            SaveDataStore.expOverN += expInc;
        }
    }

    /**
     * あまりからスキルフォース経験値Nへ繰り入れる
     */
    public static void applyExpN() {
		// expN is zeroed first, so its current value is discarded before the remainder moves in.
		// For example, a remainder of 40000 gives expN 32000 and a remainder of 8000. A remainder
		// of 5000 gives expN 5000 and a remainder of 0. A remainder of exactly 32000 takes the
		// else branch, giving 32000 and 0.
		SaveDataStore.expN = 0; 
        if (SaveDataStore.expOverN > 32000) {
            SaveDataStore.expN = 32000;
            SaveDataStore.expOverN -= 32000;
        }
        else {
            SaveDataStore.expN = SaveDataStore.expOverN;
            SaveDataStore.expOverN = 0;
        }
   }
    
    /**
     * スキルフォースレベルNをセット（上限20）
     * @param skillLevel スキルフォースレベル
     */
    public static void setSkillLevelN(int skillLevel) {
        // Only the cap of 20 is applied. For example, 25 is stored as 20, while 0 or a negative
        // level is stored as given.
        SaveDataStore.skillLevelN = skillLevel;
        if (SaveDataStore.skillLevelN > 20) SaveDataStore.skillLevelN  = 20;
    }

    /** @return skillLevelN 取得 */
    public static int getSkillLevelN() {
        return SaveDataStore.skillLevelN;
    }

    /**
     * スキルフォース経験値Gをセット（上限32000）
     * @param expG スキルフォース経験値G
     */
    public static void setExpG(int expG) {
        // Same cap of 32000 as setExpN, applied to skill G. Any excess is dropped rather than
        // moved to expOverG.
        SaveDataStore.expG = expG;
        if (SaveDataStore.expG > 32000) SaveDataStore.expG = 32000;
    }

    /** @return expG 取得 */
    public static int getExpG() {
        return SaveDataStore.expG;
    }

    /**
     * スキルフォース経験値Gのあまりをセット
     * @param expOverG セット
     */
    public static void setExpOverG(int expOverG) {
        SaveDataStore.expOverG = expOverG;
    }
    
    /** @return expOverG 取得  */
    public static int getExpOverG() {
        return SaveDataStore.expOverG;
    }

    /** スキルフォース経験値G累計に加算 */
    public static void addExpAccumG(int exp) {
        SaveDataStore.expAccumG += exp;
    }
    
    /** @return expAccumG 取得  */
    public static int getExpAccumG() {
        return SaveDataStore.expAccumG;
    }

    /**
     * スキルフォース経験値の加算
     */
    public static void addExpG(int expInc) {
        // Works the same way as addExpN, using expG and expOverG. The five addExp methods repeat
        // the same steps with their own fields, so a change to the cap has to be made in each
        // copy.
        if (SaveDataStore.expG < 32000) {
            SaveDataStore.expG += expInc;
            if (SaveDataStore.expG > 32000) {
                SaveDataStore.expOverG = expG - 32000;
                SaveDataStore.expG = 32000;
            }
            else {
                SaveDataStore.expOverG = 0;
            }
        }else {
            SaveDataStore.expOverG += expInc;
        }
    }

    /**
     * あまりからスキルフォース経験値Gへ繰り入れる
     */
    public static void applyExpG() {
        // Same steps as applyExpN for skill G. The remainder fills expG up to 32000, and anything
        // beyond that stays in expOverG for a later call.
        SaveDataStore.expG = 0;
        if (SaveDataStore.expOverG > 32000) {
            SaveDataStore.expG = 32000;
            SaveDataStore.expOverG -= 32000;
        }
        else {
            SaveDataStore.expG = SaveDataStore.expOverG;
            SaveDataStore.expOverG = 0;
        }
   }

    /**
     * スキルフォースレベルGをセット（上限50）
     * @param skillLevel スキルフォースレベル
     */
    public static void setSkillLevelG(int skillLevel) {
        SaveDataStore.skillLevelG = skillLevel;
        // Skill G is capped at 50, compared with 20 for N and 99 for S.
        if (SaveDataStore.skillLevelG > 50) SaveDataStore.skillLevelG   = 50;
    }

    /** @return スキルフォースレベルG 取得 */
    public static int getSkillLevelG() {
        return SaveDataStore.skillLevelG;
    }

    /**
     * アクト1のベストタイムをセット
     * @param stage ステージ番号
     */
    public static void setBestTimeAct1(int stage, long time) {
        // Raises dirtyRecords like every other record setter. The next save therefore rewrites all
        // time, link and kill-all keys for all stages.
        SaveDataStore.bestTimeAct1[stage] = time;
        dirtyRecords = true;
    }

    /**
     * ステージ合計のベストタイムを取得
     * @param stage ステージ番号
     */
    public static long getBestTimeTotal(int stage) {
        // There is no bounds check. Stage 0 returns slot 0, which no load loop fills, and a stage
        // above stageCount throws ArrayIndexOutOfBoundsException.
        return SaveDataStore.bestTimeTotal[stage];
    }

    /**
     * アクト1のベストタイムを取得
     * @param stage ステージ番号
     */
    public static long getBestTimeAct1(int stage) {
        return SaveDataStore.bestTimeAct1[stage];            
    }

    /**
     * アクト2のベストタイムを取得
     * @param stage ステージ番号
     */
    public static long getBestTimeAct2(int stage) {
        return SaveDataStore.bestTimeAct2[stage];
    }

    /**
     * アクト3のベストタイムを取得
     * @param stage ステージ番号
     */
    public static long getBestTimeAct3(int stage) {
        return SaveDataStore.bestTimeAct3[stage];
    }

    /**
     * スキルフォース経験値Rをセット（上限32000）
     * @param expR スキルフォース経験値R
     */
    public static void setExpR(int expR) {
        SaveDataStore.expR = expR;
        if (SaveDataStore.expR > 32000) SaveDataStore.expR = 32000;
    }

    /** @return expR 取得 */
    public static int getExpR() {
        return SaveDataStore.expR;
    }

    /**
     * スキルフォース経験値Rのあまりをセット
     * @param expOverR セット
     */
    public static void setExpOverR(int expOverR) {
        SaveDataStore.expOverR = expOverR;
    }
    
    /** @return expOverR 取得  */
    public static int getExpOverR() {
        return SaveDataStore.expOverR;
    }

    /** スキルフォース経験値R累計に加算 */
    public static void addExpAccumR(int exp) {
        SaveDataStore.expAccumR += exp;
    }
    
    /** @return expAccumR 取得  */
    public static int getExpAccumR() {
        return SaveDataStore.expAccumR;
    }
 
    /**
     * スキルフォース経験値の加算
     */
    public static void addExpR(int expInc) {
        // Works the same way as addExpN, using expR and expOverR, including the overwrite of the
        // remainder while expR is below 32000.
        if (SaveDataStore.expR < 32000) {
            SaveDataStore.expR += expInc;
            if (SaveDataStore.expR > 32000) {
                SaveDataStore.expOverR = expR - 32000;
                SaveDataStore.expR = 32000;
            }
            else {
                SaveDataStore.expOverR = 0;
            }
        }else {
            SaveDataStore.expOverR += expInc;
        }
    }

    /**
     * あまりからスキルフォース経験値Rへ繰り入れる
     */
    public static void applyExpR() {
        // Same steps as applyExpN for skill R. The remainder moves into expR, at most 32000 per
        // call.
        SaveDataStore.expR = 0;
        if (SaveDataStore.expOverR > 32000) {
            SaveDataStore.expR = 32000;
            SaveDataStore.expOverR -= 32000;
        }
        else {
            SaveDataStore.expR = SaveDataStore.expOverR;
            SaveDataStore.expOverR = 0;
        }
   }

    /**
     * スキルフォースレベルRをセット（上限50）
     * @param skillLevel スキルフォースレベル
     */
    public static void setSkillLevelR(int skillLevel) {
        SaveDataStore.skillLevelR = skillLevel;
        if (SaveDataStore.skillLevelR > 50) SaveDataStore.skillLevelR   = 50;
    }

    /** @return skillLevelR 取得 */
    public static int getSkillLevelR() {
        return SaveDataStore.skillLevelR;
    }

    /**
     * スキルフォース経験値Bをセット（上限32000）
     * @param expB スキルフォース経験値B
     */
    public static void setExpB(int expB) {
        SaveDataStore.expB = expB;
        if (SaveDataStore.expB > 32000) SaveDataStore.expB = 32000;
    }

    /** @return expB 取得 */
    public static int getExpB() {
        return SaveDataStore.expB;
    }

    /**
     * スキルフォース経験値Bのあまりをセット
     * @param expOverB セット
     */
    public static void setExpOverB(int expOverB) {
        SaveDataStore.expOverB = expOverB;
    }
    
    /** @return expOverB 取得  */
    public static int getExpOverB() {
        return SaveDataStore.expOverB;
    }

    /** スキルフォース経験値B累計に加算 */
    public static void addExpAccumB(int exp) {
        SaveDataStore.expAccumB += exp;
    }
    
    /** @return expAccumB 取得  */
    public static int getExpAccumB() {
        return SaveDataStore.expAccumB;
    }
    
    /**
     * スキルフォース経験値の加算
     */
    public static void addExpB(int expInc) {
        // Works the same way as addExpN, using expB and expOverB. The cap test uses expB as it was
        // before the increment.
        if (SaveDataStore.expB < 32000) {
            SaveDataStore.expB += expInc;
            if (SaveDataStore.expB > 32000) {
                SaveDataStore.expOverB = expB - 32000;
                SaveDataStore.expB = 32000;
            }
            else {
                SaveDataStore.expOverB = 0;
            }
        }else {
            SaveDataStore.expOverB += expInc;
        }
    }

    /**
     * あまりからスキルフォース経験値Bへ繰り入れる
     */
    public static void applyExpB() {
        // Same steps as applyExpN for skill B. expB is zeroed before being refilled from the
        // remainder.
        SaveDataStore.expB = 0;
        if (SaveDataStore.expOverB > 32000) {
            SaveDataStore.expB = 32000;
            SaveDataStore.expOverB -= 32000;
        }
        else {
            SaveDataStore.expB = SaveDataStore.expOverB;
            SaveDataStore.expOverB = 0;
        }
   }
    
    /**
     * スキルフォースレベルBをセット（上限50）
     * @param skillLevel スキルフォースレベル
     */
    public static void setSkillLevelB(int skillLevel) {
        SaveDataStore.skillLevelB = skillLevel;
        if (SaveDataStore.skillLevelB > 50) SaveDataStore.skillLevelB   = 50;
    }

    /** @return skillLevelB 取得 */
    public static int getSkillLevelB() {
        return SaveDataStore.skillLevelB;
    }

    /**
     * スキルフォース経験値Sをセット（上限32000）
     * @param expS スキルフォース経験値S
     */
    public static void setExpS(int expS) {
        SaveDataStore.expS = expS;
        if (SaveDataStore.expS > 32000) SaveDataStore.expS = 32000;
    }

    /** @return expS 取得 */
    public static int getExpS() {
        return SaveDataStore.expS;
    }

    /** スキルフォース経験値Sのあまりをセット */
    public static void setExpOverS(int expOverS) {
        SaveDataStore.expOverS = expOverS;
    }
    
    /** @return expOverS 取得  */
    public static int getExpOverS() {
        return SaveDataStore.expOverS;
    }
    
    /** スキルフォース経験値S累計に加算 */
    public static void addExpAccumS(int exp) {
        SaveDataStore.expAccumS += exp;
    }
    
    /** @return expAccumS 取得  */
    public static int getExpAccumS() {
        return SaveDataStore.expAccumS;
    }
    
    /** スキルフォース経験値累計をすべてリセット */
    public static void resetExpAccum() {
        // Clears only the five accumulators. The experience values, their remainders and the skill
        // levels are left unchanged.
        SaveDataStore.expAccumN = 0;
        SaveDataStore.expAccumG = 0;
        SaveDataStore.expAccumR = 0;
        SaveDataStore.expAccumB = 0;
        SaveDataStore.expAccumS = 0;
    }
    
    /**
     * スキルフォース経験値の加算
     */
    public static void addExpS(int expInc) {
        // Works the same way as addExpN, using expS and expOverS.
        if (SaveDataStore.expS < 32000) {
            SaveDataStore.expS += expInc;
            if (SaveDataStore.expS > 32000) {
                SaveDataStore.expOverS = expS - 32000;
                SaveDataStore.expS= 32000;
            }
            else {
                SaveDataStore.expOverS = 0;
            }
        }else {
            SaveDataStore.expOverS += expInc;
        }
    }

    /**
     * あまりからスキルフォース経験値Sへ繰り入れる
     */
    public static void applyExpS() {
        // Same steps as applyExpN for skill S.
        SaveDataStore.expS = 0;
        if (SaveDataStore.expOverS > 32000) {
            SaveDataStore.expS = 32000;
            SaveDataStore.expOverS -= 32000;
        }
        else {
            SaveDataStore.expS = SaveDataStore.expOverS;
            SaveDataStore.expOverS = 0;
        }
   }
    
    /**
     * スキルフォースレベルSをセット（上限99）
     * @param skillLevel スキルフォースレベル
     */
    public static void setSkillLevelS(int skillLevel) {
        SaveDataStore.skillLevelS = skillLevel;
        // Skill S has the highest cap in this class, 99. For example, 120 is stored as 99.
        if (SaveDataStore.skillLevelS > 99) SaveDataStore.skillLevelS   = 99;
    }

    /** @return skillLevelS 取得 */
    public static int getSkillLevelS() {
        return SaveDataStore.skillLevelS;
    }

    /** @return stageOpenCount を取得 */
    public static int getStageOpenCount() {
        return SaveDataStore.stageOpenCount;
    }

    /**
     * 選択しているフォースG（グリーン）
     * @param selectForceG 選択しているフォースG（グリーン）
     * @param selectForceYR 選択しているフォースYR（レッド）
     * @param selectForceB 選択しているフォースB（ブルー）
     * @param selectForceP 選択しているフォースP（プロトタイプ）
     */
    public static void setSelectForce(int selectForceG, int selectForceYR, int selectForceB, int selectForceP) {
        // All four selections are set together, and the class has no setter for a single one. A
        // caller that changes one selection must pass the other three back unchanged.
        SaveDataStore.selectForceG = selectForceG;
        SaveDataStore.selectForceYR = selectForceYR;
        SaveDataStore.selectForceB = selectForceB;
        SaveDataStore.selectForceP = selectForceP;
    }

    /** @return selectForceG を取得 */
    public static int getSelectForceG() {
        return SaveDataStore.selectForceG;
    }

    /** @return selectForceYR を取得 */
    public static int getSelectForceYR() {
        return SaveDataStore.selectForceYR;
    }

    /** @return selectForceB を取得 */
    public static int getSelectForceB() {
        return SaveDataStore.selectForceB;
    }

    /** @return selectForceP を取得 */
    public static int getSelectForceP() {
        return SaveDataStore.selectForceP;
    }

    /**
     * アクト2のベストリンクをセット
     * @param stage ステージ番号
     * @param actLink ベストリンク
     */
    public static void setBestLinkAct2(int stage, int actLink) {
        // Raises dirtyRecords, the same flag as the time setters.
        SaveDataStore.bestLinkAct2[stage] = actLink;
        dirtyRecords = true;
    }    
    

    /**
     * アクト2のベストタイムをセット
     * @param stage ステージ番号
     */
    public static void setBestTimeAct2(int stage, long time) {
        // Raises dirtyRecords. The stage has to be between 0 and stageCount.
        SaveDataStore.bestTimeAct2[stage] = time;
        dirtyRecords = true;
    }

    /**
     * アクト3のベストリンクをセット
     * @param stage ステージ番号
     * @param actLink ベストリンク
     */
    public static void setBestLinkAct3(int stage, int actLink) {
        // Raises dirtyRecords, as the act 1 and act 2 link setters do.
        SaveDataStore.bestLinkAct3[stage] = actLink;
        dirtyRecords = true;
    }    
    

    /**
     * アクト3のベストタイムをセット
     * @param stage ステージ番号
     */
    public static void setBestTimeAct3(int stage, long time) {
        SaveDataStore.bestTimeAct3[stage] = time;
        dirtyRecords = true;
    }

    /**
     * アクト1のベストリンクを取得
     * @param stage ステージ番号
     */
    public static int getBestLinkAct1(int stage) {
        return SaveDataStore.bestLinkAct1[stage];            
    }

    /**
     * アクト2のベストリンクを取得
     * @param stage ステージ番号
     */
    public static int getBestLinkAct2(int stage) {
        return SaveDataStore.bestLinkAct2[stage];            
    }

    /**
     * アクト3のベストリンクを取得
     * @param stage ステージ番号
     */
    public static int getBestLinkAct3(int stage) {
        return SaveDataStore.bestLinkAct3[stage];            
    }

    /**
     * キルオール記録をセット
     * @param stage ステージ番号
     * @param killCount キルオール記録
     */
    public static void setKillAllRecord(int stage, int killCount) {
    	// Kill-all records are grouped under dirtyRecords with the times and links, not under
    	// dirtyCounters.
    	SaveDataStore.killAllRecord[stage] = killCount;
        dirtyRecords = true;
    }

    /** @return killAllRecord を取得 */
    public static int getKillAllRecord(int stage) {
           return SaveDataStore.killAllRecord[stage];
   }

    /**
     * デバッグ用セーブデータテスト用
     * セーブデータの状態を出力
     */
    public static void printStatus() {
        // Printing happens only when the debug output setting equals 1. Only part of the state is
        // printed: trial mode, promotion, best times, links and experience are left out.
        if (getSysOutSaveData() == 1) {
            System.out.println("getSettingSysOutSaveData :" + getSysOutSaveData());
            System.out.println("getSettingStageEdit :" + getStageEdit());
            System.out.println("getSettingActSelect :" + getActSelect());
            System.out.println("getSettingEnemyLvSelect :" + getEnemyLvSelect());
            System.out.println("getSettingCharacterChange :" + getCharacterChange());
            System.out.println("getSettingEveryLevelUp :" + getEveryLevelUp());
            System.out.println("getSettingDisplayTouchDebug :" + getDisplayTouchDebug());
            System.out.println("getStageOpenCount :" + getStageOpenCount());
            System.out.println("getPlayStage :" + getPlayStage());
            
            // Each stage's play count, clear count and kill-all record are printed on one line.
            // The two print calls add no newline, so the final println ends the line.
            for ( int i = 1 ; i <= Initializer.getStageCount() ; i++ ) {
            	System.out.print(i + " StagePlayCount(ClearCount) :" + getStagePlayCount(i));            	
            	System.out.print(" (" + getStageClearCount(i) + ")");            	
            	System.out.println(" KillAll :" + getKillAllRecord(i));            	
            }
            // Lists every force run count from 0 to maxForceRun, one per line.
            for ( int i = 0 ; i <= ForceLimits.maxForceRun ; i++ ) {
                System.out.println("getForceRunCount " + i + " :" + getForceRunCount(i));
            }
            System.out.println("getPlayJumpCount :" + getPlayJumpCount());
            System.out.println("getPlayDashCount :" + getPlayDashCount());
            System.out.println("getPlayHomingCount :" + getPlayHomingCount());
            System.out.println("getPlaySlidingCount :" + getPlaySlidingCount());
            System.out.println("getPlayBlueDashCount :" + getPlayBlueDashCount());
            System.out.println("getPlayBlueSlidingCount :" + getPlayBlueSlidingCount());
            System.out.println("getPlayCounterCount :" + getPlayCounterCount());
            System.out.println("getPlayLifeEnergy :" + getPlayLifeEnergy());
            System.out.println("getPlayForceEnergy :" + getPlayForceEnergy());
            System.out.println("getPlayExpChip :" + getPlayExpChip());
            System.out.println("getPlayEnemyKill :" + getPlayEnemyKill());
            System.out.println("getPlayerKill :" + getPlayerKill());
        }
    }

    /**
     * messageEnabled is not saved, loaded or put in the bundle. It starts as false on each run.
     */
    public static void setMessageEnabled(boolean enabled) {
    	SaveDataStore.messageEnabled = enabled;
    }
    
    public static boolean isMessageEnabled() {
    	return SaveDataStore.messageEnabled;
    }

    /**
     * サーバー時間を取得
     * @return サーバー時間 失敗時は0
     */
    private static int fetchServerTime() {
    	
    	// result stays 0 on any failure. updateBootTime treats 0 as having no server time.
    	int result = 0;
    	try {
            // A new client is created for each call, and the reply body is expected to be a
            // decimal integer.
            HttpGet get = new HttpGet("http://server.example/bluest/timeinfo.php");
            DefaultHttpClient client = new DefaultHttpClient();  

            get.setHeader("Connection", "Keep-Alive");
            HttpResponse res = client.execute(get);

            // Only status 200 is parsed. Integer.parseInt throws on a body that is not a plain
            // integer, for example one with a trailing newline, and that also ends in the catch
            // with 0 returned.
            if (res.getStatusLine().getStatusCode() == 200) {
            	result = Integer.parseInt(EntityUtils.toString(res.getEntity(), "UTF-8"));
            } else {
            	// The empty exception only sends control to the catch block, so a non-200 status
            	// gives the same 0 result as a network failure.
            	throw new Exception("");
            }
    
        } catch (Exception ignore) {
        }
    	
    	return result;
    }
    
    /**
     * 前回の起動時間とサーバー時間の差からボーナス値を加算（上限1000）し、起動時間を更新する
     */
    private static void updateBootTime() {

     	// preTime is the boot time stored by the last save. initialize loads it through
     	// loadSettings before calling this method.
     	long preTime = getBootTime();
    	
    	// The int result widens to long. A failed fetch gives 0, which fails both checks below, so
    	// nothing changes.
    	long serverTime = fetchServerTime();
    	
    	// A bonus is added only when a previous boot time exists, the server time was fetched, and
    	// the server time is later than the stored one.
    	if ( preTime > 0 && serverTime > 0 && serverTime > preTime ) {
    		long diffTime = serverTime - preTime;
    		// Each full 60 units of difference add one point, and any smaller remainder is
    		// dropped. For example, preTime 1000 and serverTime 1600 give a difference of 600,
    		// which adds 10 points. With a stored bonus of 995, the total of 1005 is capped to
    		// 1000.
    		int addPoint = (int)(diffTime / 60);
    		addPoint += getBootBonusValue();
    		if ( addPoint > 1000 ) {
    			setBootBonusValue(1000);
    		} else {
    			setBootBonusValue(addPoint);
    		}
    	}

    	// The stored time only moves forward. On the first run preTime is 0, so no bonus is added,
    	// but a fetched server time is still recorded so the next start can earn points.
    	if ( serverTime > preTime ) {
    		setBootGameTime(serverTime);
    	}
    }

    /**
     * SharedPreferencesから設定を読み込む
     */
    public static void loadSettings() {
        // Reads from the shared GamePreferences.preferences instance. The arrays must already be
        // allocated by initialize, because the setters below index into them.
        SharedPreferences preferences = GamePreferences.preferences;

        // Keys and defaults here mirror loadFromBundle exactly. A change to one should be made in
        // both places, and in saveSettings and toSaveBundle.
        SaveDataStore.setSysOutSaveData(preferences.getInt("BluestSettingSysOutSaveData", 0));
        SaveDataStore.setTrialMode(preferences.getInt("BluestSettingTrialMode", 0));
        SaveDataStore.setStageEdit(preferences.getInt("BluestSettingStageEdit", 0));
        SaveDataStore.setActSelect(preferences.getInt("BluestSettingActSelect", 0));
        SaveDataStore.setEnemyLvSelect(preferences.getInt("BluestSettingEnemyLvSelect", 0));
        SaveDataStore.setEveryLevelUp(preferences.getInt("BluestSettingEveryLevelUp", 0));
        SaveDataStore.setPromotion(preferences.getInt("BluestSettingPromotion", 0));
        SaveDataStore.setCharacterChange(preferences.getInt("BluestSettingCharacterChange", 0));
        SaveDataStore.setDisplayTouchDebug(preferences.getInt("BluestSettingDisplayTouchDebug", 0));
        SaveDataStore.setDisplayMultiTouchDebug(preferences.getInt("BluestSettingDisplayMultiTouchDebug", 0));
        SaveDataStore.setBootGameTime(preferences.getLong("BluestBootGameTime", 0L));
        SaveDataStore.setBootBonusValue(preferences.getInt("BluestBootBonusValue", 0));
        SaveDataStore.setStageOpenCount(preferences.getInt("BluestStageOpenCount", 1));
        SaveDataStore.setPlayStage(preferences.getInt("BluestPlayStage", 1));
        SaveDataStore.setSelectForce(
                preferences.getInt("BluestSelectForceG", 1),
                preferences.getInt("BluestSelectForceYR", 2),
                preferences.getInt("BluestSelectForceB", 3),
                preferences.getInt("BluestSelectForceP", 4));
        SaveDataStore.setForceExpGreen(preferences.getInt("BluestForceExpGreen", 10501));
        SaveDataStore.setForceExpRed(preferences.getInt("BluestForceExpRed", 10501));
        SaveDataStore.setForceExpBlue(preferences.getInt("BluestForceExpBlue", 10501));
        // As in loadFromBundle, the default level N is 10 when difficulty is 2 and 1 otherwise.
        // This default is used only when the key has never been saved.
        if ( DifficultyConfig.difficulty == 2 ) {
            SaveDataStore.setSkillLevelN(preferences.getInt("BluestSkillForceLevelN", 10));
        }
        else {
            SaveDataStore.setSkillLevelN(preferences.getInt("BluestSkillForceLevelN", 1));
        }
        SaveDataStore.setExpN(preferences.getInt("BluestSkillForceExpN", 0));
        SaveDataStore.setSkillLevelG(preferences.getInt("BluestSkillForceLevelG", 1));
        SaveDataStore.setExpG(preferences.getInt("BluestSkillForceExpG", 0));
        SaveDataStore.setSkillLevelR(preferences.getInt("BluestSkillForceLevelR", 1));
        SaveDataStore.setExpR(preferences.getInt("BluestSkillForceExpR", 0));
        SaveDataStore.setSkillLevelB(preferences.getInt("BluestSkillForceLevelB", 1));
        SaveDataStore.setExpB(preferences.getInt("BluestSkillForceExpB", 0));
        SaveDataStore.setSkillLevelS(preferences.getInt("BluestSkillForceLevelS", 1));
        SaveDataStore.setExpS(preferences.getInt("BluestSkillForceExpS", 0));

        /* 経験値のあまり */
        expOverN = preferences.getInt("BluestSkillForceExpOverN", 0);
        expOverG = preferences.getInt("BluestSkillForceExpOverG", 0);
        expOverR = preferences.getInt("BluestSkillForceExpOverR", 0);
        expOverB = preferences.getInt("BluestSkillForceExpOverB", 0);
        expOverS = preferences.getInt("BluestSkillForceExpOverS", 0);

        /* タイムレコード*/
        for ( int i = 1 ; i <= Initializer.getStageCount() ; i++ ) {
            // Each setter raises dirtyRecords or dirtyCounters, so a saveSettings call after
            // loading writes every per-stage key back with the values just read.
            SaveDataStore.setBestTimeTotal(i, preferences.getLong("BluestBestTimeRecordTotal_" + i, 5999000L));
            SaveDataStore.setBestTimeAct1(i, preferences.getLong("BluestBestTimeRecordAct1_" + i, 5999000L));
            SaveDataStore.setBestTimeAct2(i, preferences.getLong("BluestBestTimeRecordAct2_" + i, 5999000L));
            SaveDataStore.setBestTimeAct3(i, preferences.getLong("BluestBestTimeRecordAct3_" + i, 5999000L));
            SaveDataStore.setBestLinkAct1(i, preferences.getInt("BluestBestLinkRecordAct1_" + i, 0));
            SaveDataStore.setBestLinkAct2(i, preferences.getInt("BluestBestLinkRecordAct2_" + i, 0));
            SaveDataStore.setBestLinkAct3(i, preferences.getInt("BluestBestLinkRecordAct3_" + i, 0));
            SaveDataStore.setKillAllRecord(i, preferences.getInt("BluestKillAllRecord_" + i, 0));
            SaveDataStore.setEltebexRecord(i, preferences.getInt("BluestEltebexRecord_" + i, 0));
            SaveDataStore.setStagePlayCount(i, preferences.getInt("BluestStagePlayCount_" + i, 0));
            SaveDataStore.setStageClearCount(i, preferences.getInt("BluestStageClearCount_" + i, 0));
            SaveDataStore.setStageContinueCount(i, preferences.getInt("BluestStageContinueCount_" + i, 0));
        }

        // setMessageInfo raises dirtyMessages, so the next save rewrites every message entry.
        for ( int i = 0 ; i < MessageTable.messageCount ; i++ ) {
        	SaveDataStore.setMessageInfo(i, preferences.getInt("BluestMessageInfo" + i, 0));
        }

        for ( int i = 0 ; i <= ForceLimits.maxForceRun ; i++ ) {
        	SaveDataStore.setForceRunCount(i, preferences.getInt("BluestForceRunCount_" + i, 0));
        }
        // The play counters are assigned directly. The dirtyCounters flag has already been raised
        // by the count setters in the loops above.
        SaveDataStore.playCounterCount = preferences.getInt("BluestPlayCounterCount_", 0);
        SaveDataStore.playJumpCount = preferences.getInt("BluestPlayJumpCount_", 0);
        SaveDataStore.playHomingCount = preferences.getInt("BluestPlayHomingCount_", 0);
        SaveDataStore.playSlidingCount = preferences.getInt("BluestPlaySlidingCount_", 0);
        SaveDataStore.playDashCount = preferences.getInt("BluestPlayDashCount_", 0);
        SaveDataStore.playBlueSlidingCount = preferences.getInt("BluestPlayBlueSlidingCount_", 0);
        SaveDataStore.playBlueDashCount = preferences.getInt("BluestPlayBlueDashCount", 0);
        SaveDataStore.playLifeEnergy = preferences.getInt("BluestPlayLifeEnergy", 0);
        SaveDataStore.playForceEnergy = preferences.getInt("BluestPlayForceEnergy", 0);

        SaveDataStore.playExpChip = preferences.getInt("BluestPlayExpChip", 0);
        SaveDataStore.playEnemyKill = preferences.getInt("BluestPlayEnemyKill", 0);
        SaveDataStore.playerKill = preferences.getInt("BluestPlayerKill", 0);
        SaveDataStore.bluestRank = preferences.getInt("BluestBluestRank", 0);

        SaveDataStore.setMessageSale(preferences.getInt("BluestMessageSale", 0));
        SaveDataStore.setMessageXmas(preferences.getInt("BluestMessageXmas", 0));
        SaveDataStore.setServerStatus(preferences.getInt("BluestServerStatus", 0));
    }

    /**
     * Writes the settings, experience, remainders, message sale, message xmas and server status on
     * every call. The record, counter and message groups are written only while their flag is set.
     * The edits are committed synchronously through SharedPreferences.Editor.commit, whose boolean
     * result is ignored, and then SaveNotifier.afterSave runs.
     */
    public static void saveSettings() {
    	// All puts go into this one editor and reach storage together when commit runs. Nothing
    	// from this call is stored before that point.
    	SharedPreferences.Editor editor = GamePreferences.preferences.edit();
    	
        editor.putInt("BluestSettingSysOutSaveData", getSysOutSaveData());
        editor.putInt("BluestSettingTrialMode", getTrialMode());
        editor.putInt("BluestSettingStageEdit", getStageEdit());
        editor.putInt("BluestSettingActSelect", getActSelect());
        editor.putInt("BluestSettingEnemyLvSelect", getEnemyLvSelect());
        editor.putInt("BluestSettingEveryLevelUp", getEveryLevelUp());
        editor.putInt("BluestSettingPromotion", getPromotion());
        editor.putInt("BluestSettingCharacterChange", getCharacterChange());
        editor.putInt("BluestSettingDisplayTouchDebug", getDisplayTouchDebug());
        editor.putInt("BluestSettingDisplayMultiTouchDebug", getDisplayMultiTouchDebug());
        editor.putLong("BluestBootGameTime", getBootTime());
        editor.putInt("BluestBootBonusValue", getBootBonusValue());
        editor.putInt("BluestStageOpenCount", getStageOpenCount());
        editor.putInt("BluestPlayStage", getPlayStage());
        editor.putInt("BluestSelectForceG", getSelectForceG());
        editor.putInt("BluestSelectForceYR", getSelectForceYR());
        editor.putInt("BluestSelectForceB", getSelectForceB());
        editor.putInt("BluestSelectForceP", getSelectForceP());
        editor.putInt("BluestForceExpGreen", getForceExpGreen());
        editor.putInt("BluestForceExpRed", getForceExpRed());
        editor.putInt("BluestForceExpBlue", getForceExpBlue());
        editor.putInt("BluestSkillForceLevelN", getSkillLevelN());
        editor.putInt("BluestSkillForceExpN", getExpN());
        editor.putInt("BluestSkillForceLevelG", getSkillLevelG());
        editor.putInt("BluestSkillForceExpG", getExpG());
        editor.putInt("BluestSkillForceLevelR", getSkillLevelR());
        editor.putInt("BluestSkillForceExpR", getExpR());
        editor.putInt("BluestSkillForceLevelB", getSkillLevelB());
        editor.putInt("BluestSkillForceExpB", getExpB());
        editor.putInt("BluestSkillForceLevelS", getSkillLevelS());
        editor.putInt("BluestSkillForceExpS", getExpS());
        
        /* 経験値のあまり */
        editor.putInt("BluestSkillForceExpOverN", expOverN);
        editor.putInt("BluestSkillForceExpOverG", expOverG);
        editor.putInt("BluestSkillForceExpOverR", expOverR);
        editor.putInt("BluestSkillForceExpOverB", expOverB);
        editor.putInt("BluestSkillForceExpOverS", expOverS);
        
        // The best times, best links, kill-all records and eltebex records share this one flag.
        // Setting any one of them causes all of them to be rewritten for every stage.
        if ( dirtyRecords ) {
            // The flag is cleared before the keys are written. A record setter called later raises
            // it again, and the next save picks up the change.
            dirtyRecords = false;
            for (int i = 1 ; i <= Initializer.getStageCount() ; ++i) {
                editor.putLong("BluestBestTimeRecordTotal_" + i, getBestTimeTotal(i));
                editor.putLong("BluestBestTimeRecordAct1_" + i, getBestTimeAct1(i));
                editor.putLong("BluestBestTimeRecordAct2_" + i, getBestTimeAct2(i));
                editor.putLong("BluestBestTimeRecordAct3_" + i, getBestTimeAct3(i));
                editor.putInt("BluestBestLinkRecordAct1_" + i, getBestLinkAct1(i));
                editor.putInt("BluestBestLinkRecordAct2_" + i, getBestLinkAct2(i));
                editor.putInt("BluestBestLinkRecordAct3_" + i, getBestLinkAct3(i));
                editor.putInt("BluestKillAllRecord_" + i, getKillAllRecord(i));
                editor.putInt("BluestEltebexRecord_" + i, getEltebexRecord(i));
            }
        }
        
        // The counter group covers the per-stage play, clear and continue counts, every force run
        // count, the play counters and the rank. Raising dirtyCounters rewrites all of them
        // together.
        if ( dirtyCounters ) {
            dirtyCounters = false;
            for (int i = 1 ; i <= Initializer.getStageCount() ; ++i) {
                editor.putInt("BluestStagePlayCount_" + i, getStagePlayCount(i));
                editor.putInt("BluestStageClearCount_" + i, getStageClearCount(i));
                editor.putInt("BluestStageContinueCount_" + i, getStageContinueCount(i));
            }
            for ( int i = 0 ; i <= ForceLimits.maxForceRun ; i++ ) {
            	editor.putInt("BluestForceRunCount_" + i, getForceRunCount(i));
            }
            editor.putInt("BluestPlayCounterCount_", playCounterCount);
            editor.putInt("BluestPlayJumpCount_", playJumpCount);
            editor.putInt("BluestPlayHomingCount_", playHomingCount);
            editor.putInt("BluestPlaySlidingCount_", playSlidingCount);
            editor.putInt("BluestPlayDashCount_", playDashCount);   
            editor.putInt("BluestPlayBlueSlidingCount_", playBlueSlidingCount);                                
            editor.putInt("BluestPlayBlueDashCount", playBlueDashCount);            
            editor.putInt("BluestPlayLifeEnergy", playLifeEnergy);            
            editor.putInt("BluestPlayForceEnergy", playForceEnergy);            
            editor.putInt("BluestPlayExpChip", playExpChip);
            editor.putInt("BluestPlayEnemyKill", playEnemyKill);
            editor.putInt("BluestPlayerKill", playerKill);
            editor.putInt("BluestBluestRank", bluestRank);            
        }
        
        // Message entries are read through getMessageInfo. The bonus rule for index 48 therefore
        // also decides what is stored for that index.
        if (dirtyMessages) {
            dirtyMessages = false;
            for (int i = 0; i < MessageTable.messageCount; i++) {
            	editor.putInt("BluestMessageInfo" + i, getMessageInfo(i));
            }
        }
        
        // These three keys have no flag and are written on every call, like the settings at the
        // top of this method.
        editor.putInt("BluestMessageSale", getMessageSale());
        editor.putInt("BluestMessageXmas", getMessageXmas());
        editor.putInt("BluestServerStatus", getServerStatus());
        
        // commit writes synchronously on the calling thread. The dirty flags were cleared above
        // whatever the outcome of this write.
        editor.commit();
        
    	/* セーブの後の処理 */
    	SaveNotifier.afterSave();
    	
    }

	public static void setMessageSale(int messageSale) {
		SaveDataStore.messageSale = messageSale;
	}

	public static int getMessageSale() {
		return SaveDataStore.messageSale;
	}

	public static void setMessageXmas(int messageXmas) {
		SaveDataStore.messageXmas = messageXmas;
	}

	public static int getMessageXmas() {
		return SaveDataStore.messageXmas;
	}
	
	/**
	 * The index has to lie between 0 and messageCount-1. Raising dirtyMessages makes the next save
	 * rewrite every message entry.
	 */
	public static void setMessageInfo(int index, int messageInfo) {
		SaveDataStore.messageInfo[index] = messageInfo;
    	dirtyMessages = true;
	}

	public static int getMessageInfo(int index) {
		// When bonusEnabled is set, index 48 reads as 1 no matter what the array holds. The stored
		// array entry is not changed, so it reappears if bonusEnabled is later false.
		if (DifficultyConfig.bonusEnabled && index == 48) {
			return 1;
		}
		return SaveDataStore.messageInfo[index];
	}

	public static void setServerStatus(int serverStatus) {
		SaveDataStore.serverStatus = serverStatus;
	}

	public static int getServerStatus() {
		return SaveDataStore.serverStatus;
	}

	/**
	 * Raises dirtyRecords, the same flag as the time, link and kill-all setters, so all of those
	 * keys are rewritten together.
	 */
	public static void setEltebexRecord(int stage, int eltebexCount) {
    	SaveDataStore.eltebexRecord[stage] = eltebexCount;
        dirtyRecords = true;
	}

	public static int getEltebexRecord(int stage) {
		return SaveDataStore.eltebexRecord[stage];
	}

	/**
	 * Raises dirtyCounters. The stage has to be between 0 and stageCount.
	 */
	public static void setStagePlayCount(int stage, int playCount) {
    	SaveDataStore.stagePlayCount[stage] = playCount;
        dirtyCounters = true;
	}

	public static int getStagePlayCount(int stage) {
		return SaveDataStore.stagePlayCount[stage];
	}

	/**
	 * Adds one in place with no upper limit, so the count wraps to a negative value past
	 * Integer.MAX_VALUE. The array must already be allocated by initialize.
	 */
	public static void incrementStagePlayCount(int stage) {
		SaveDataStore.stagePlayCount[stage]++;
        dirtyCounters = true;
	}

	public static void setStageClearCount(int stage, int stageClearCount) {
    	SaveDataStore.stageClearCount[stage] = stageClearCount;
        dirtyCounters = true;
	}

	public static int getStageClearCount(int stage) {
		return SaveDataStore.stageClearCount[stage];
	}

	/**
	 * Adds one to the clear count for the stage and raises dirtyCounters. The stage index follows
	 * the same rules as the play count.
	 */
	public static void incrementStageClearCount(int stage) {
		SaveDataStore.stageClearCount[stage]++;
        dirtyCounters = true;
	}

	public static void setStageContinueCount(int stage, int stageContinueCount) {
    	SaveDataStore.stageContinueCount[stage] = stageContinueCount;
        dirtyCounters = true;
	}

	public static int getStageContinueCount(int stage) {
		return SaveDataStore.stageContinueCount[stage];
	}

	/**
	 * Adds one to the continue count for the stage. Like the other counters, it is written on the
	 * next save through dirtyCounters.
	 */
	public static void incrementStageContinueCount(int stage) {
		SaveDataStore.stageContinueCount[stage]++;
        dirtyCounters = true;
	}

	/**
	 * The index runs from 0 to maxForceRun inclusive, the full length of the array built in
	 * initialize.
	 */
	public static void setForceRunCount(int index, int playCount) {
    	SaveDataStore.forceRunCount[index] = playCount;
        dirtyCounters = true;
	}

	public static int getForceRunCount(int index) {
		return SaveDataStore.forceRunCount[index];
	}
	
	public static void incrementForceRunCount(int index) {
		if (isSoundFlag()) return;
		
		// Adds one to the entry for this index and raises dirtyCounters, so the next save writes
		// every force run key.
		SaveDataStore.forceRunCount[index]++;
        dirtyCounters = true;
	}
	
    /** 以下プレイデータ関連 */
    /** プレイフレーム数 */
    private static long playFrame;
    
    /**
     * The play count is read once in initialize, with a default of 1. This class has no setter for
     * it.
     */
    public static long getPlayCount() {
		return playCount;
	}
	
	public static int getPlayCounterCount() {
		return SaveDataStore.playCounterCount;
	}
	
	public static void incrementPlayCounterCount() {
		if (isSoundFlag()) return;
		
		// Each play counter is one int in the dirtyCounters group. Adding one raises the flag, so
		// the next saveSettings writes the whole counter group.
		SaveDataStore.playCounterCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayJumpCount() {
		return SaveDataStore.playJumpCount;
	}
	
	public static void incrementPlayJumpCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the jump count and marks the counter group for the next save.
		SaveDataStore.playJumpCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayHomingCount() {
		return SaveDataStore.playHomingCount;
	}
	
	public static void incrementPlayHomingCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the homing count and marks the counter group for the next save.
		SaveDataStore.playHomingCount++;
        dirtyCounters = true;
	}
	
	public static int getPlaySlidingCount() {
		return SaveDataStore.playSlidingCount;
	}
	
	public static void incrementPlaySlidingCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the sliding count and marks the counter group for the next save.
		SaveDataStore.playSlidingCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayDashCount() {
		return SaveDataStore.playDashCount;
	}
	
	public static void incrementPlayDashCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the dash count and marks the counter group for the next save.
		SaveDataStore.playDashCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayBlueSlidingCount() {
		return SaveDataStore.playBlueSlidingCount;
	}
	
	public static void incrementPlayBlueSlidingCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the count stored under the key BluestPlayBlueSlidingCount_, which ends in an
		// underscore.
		SaveDataStore.playBlueSlidingCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayBlueDashCount() {
		return SaveDataStore.playBlueDashCount;
	}
	
	public static void incrementPlayBlueDashCount() {
		if (isSoundFlag()) return;
		
		// Adds one to the count stored under the key BluestPlayBlueDashCount, which has no
		// trailing underscore.
		SaveDataStore.playBlueDashCount++;
        dirtyCounters = true;
	}
	
	public static int getPlayLifeEnergy() {
		return SaveDataStore.playLifeEnergy;
	}
	
	public static void incrementPlayLifeEnergy() {
		if (isSoundFlag()) return;
		
		// Adds one to the life energy pickup count and marks the counter group for the next save.
		SaveDataStore.playLifeEnergy++;
        dirtyCounters = true;
	}
	
	public static int getPlayForceEnergy() {
		return SaveDataStore.playForceEnergy;
	}
	
	public static void incrementPlayForceEnergy() {
		if (isSoundFlag()) return;
		
		// Adds one to the force energy pickup count and marks the counter group for the next save.
		SaveDataStore.playForceEnergy++;
        dirtyCounters = true;
	}
	
	public static void setPlayExpChip(int exp) {
		// Replaces the total rather than adding to it, and raises dirtyCounters so the new value
		// is written on the next save.
		SaveDataStore.playExpChip = exp;
        dirtyCounters = true;
	}
	
	public static void addPlayExpChip(int exp) {
		if (isSoundFlag()) return;
		
		// Adds the given amount, so a negative amount lowers the total. Large totals wrap past
		// Integer.MAX_VALUE.
		SaveDataStore.playExpChip += exp;
        dirtyCounters = true;
	}
	
	public static int getPlayExpChip() {
		return SaveDataStore.playExpChip;
	}
	
	public static int getPlayEnemyKill() {
		return SaveDataStore.playEnemyKill;
	}
	
	public static void incrementPlayEnemyKill() {
		if (isSoundFlag()) return;
		
		// Adds one to the enemy kill count and marks the counter group for the next save.
		SaveDataStore.playEnemyKill++;
        dirtyCounters = true;
	}
	
	public static int getPlayerKill() {
		return SaveDataStore.playerKill;
	}
	
	public static void incrementPlayerKill() {
		if (isSoundFlag()) return;
		
		// Adds one to the player kill count and marks the counter group for the next save.
		SaveDataStore.playerKill++;
        dirtyCounters = true;
	}

	public static boolean isRewardFlag() {
		// rewardFlag is not saved, loaded or put in the bundle. It starts as false on each run.
		return rewardFlag;
	}

	public static void setRewardFlag(boolean rewardFlag) {
		SaveDataStore.rewardFlag = rewardFlag;
	}

	public static void setBluestRank(int rank) {
		// The rank is saved with the counters, so it sets dirtyCounters rather than dirtyRecords.
		SaveDataStore.bluestRank = rank;
        dirtyCounters = true;
	}

	public static int getBluestRank() {
		return SaveDataStore.bluestRank;
	}

}
