/*
 * One recorded answer: the message id and whether yes was chosen.
 */
package jp.eltebex.bluestcresttrialbase.save;

/** メッセージへの回答。 */
public class Action {
	/** メッセージID */
	public int id;
	/** はい と答えたら true */
	public boolean ready;

	public Action(int id, boolean ready) {
		this.id = id;
		this.ready = ready;
	}
}
