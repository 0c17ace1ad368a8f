/*
 * Draws a cropped texture region with the OpenGL ES draw-texture extension, optionally followed by
 * tiled one-pixel slices. configure sets the layer, position, texture and source region. draw
 * turns sourceRect, read as start x, start y, end x, end y, into a GL crop and places the result
 * using Screen scale, anchor and align offsets. The drawn size comes from width and height, which
 * callers set separately from the crop size. repeatSpan is read only by draw and is not set by
 * configure.
 */
package jp.eltebex.bluestcresttrialbase.sprite;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.Screen;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class ScrollingSprite extends Sprite {
	/**
	 * When true, draw adds tiles after the main image. repeatSpan defaults to 0, and with 0 the
	 * tile loop runs zero times, because posX+20 is greater than posX+0.
	 */
	public boolean repeating;
	public int repeatSpan;
	
	/**
	 * スプライトの初期設定を行う.
	 * @param layer Z方向レイヤー.
	 * @param textureId テクスチャID.
	 * @param x X座標.
	 * @param y Y座標.
	 * @param repeating 繰返し.
	 * @param cropX 切取りX.
	 * @param cropY 切取りY
	 * @param endCropX 切取りX座標.
	 * @param endCropY 切取りY座標.
	 * @param opacity 透明度
	 */
	public static void configure(final ScrollingSprite sprite, final int layer, final int textureId, final int x, final int y, final boolean repeating, final int cropX, final int cropY, final int endCropX, final int endCropY, final float opacity){
		// width and height are read at the time of the call, so cropRect and flippedCropRect
		// reflect the size before any change the caller makes afterward.
		sprite.layer = layer;
		sprite.posX = x;
		sprite.posY = y;
		
		sprite.anchorCenter = false;
		sprite.opacity = opacity;
		sprite.texture = GLSurfaceViewManager.getTexture(textureId);
		sprite.setScale(1, 1);

		final int width = sprite.width;
		final int height = sprite.height;
		
		sprite.repeating = repeating;
		sprite.flipped = false;
		sprite.useSourceRect = true;
		// draw reads these as end coordinates, not as width and height.
		sprite.sourceRect[0] = cropX;
		sprite.sourceRect[1] = cropY;
		sprite.sourceRect[2] = endCropX;
		sprite.sourceRect[3] = endCropY;
		
		// The negative height flips vertical sampling to match GL's bottom-up rows. The flipped
		// variant also mirrors x by starting at width with a negative width.
		sprite.cropRect[0] = 0;
		sprite.cropRect[1] = height;
		sprite.cropRect[2] = width;
		sprite.cropRect[3] = -height;
		
		sprite.flippedCropRect[0] = width;
		sprite.flippedCropRect[1] = height;
		sprite.flippedCropRect[2] = -width;
		sprite.flippedCropRect[3] = -height;
	}
	
    @Override
    public void draw(GL10 gl) {
        // Nothing is drawn unless the texture is loaded and opacity is nonzero. The crop is
        // rebuilt from sourceRect on every frame.
        if (this.texture != null && this.texture.loaded) {
            if (this.opacity != 0) {
                // Example: bar2's source 0,30,502,54 becomes the crop {0, 54, 502, -24}: the width
                // is the end x less the start x.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.textureId);
				float spriteWidth = this.width;
				float spriteHeight = this.height;
                // The crop is x, bottom, width, -height.
                int[] crop = { this.sourceRect[0], this.sourceRect[3], this.sourceRect[2] - this.sourceRect[0], -(this.sourceRect[3] - this.sourceRect[1]) };
				((GL11) gl)
						.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
                // useColor takes precedence; otherwise partial opacity sets an equal gray tint for
                // all four color channels.
                if (this.useColor) {
					gl.glColor4f(this.red, this.green, this.blue, this.alpha);
				} else if (this.opacity < 1.0F) {
                    gl.glColor4f(this.opacity, this.opacity, this.opacity, this.opacity);
                }
				float scale = Screen.getScale();
				int anchorOffsetX = Screen.getAnchorOffsetX(this.screenAnchor);
				int anchorOffsetY = Screen.getAnchorOffsetY(this.screenAnchor);
				float baseY = Screen.getBaseY();
				float drawX = this.posX * scale;
				// GL's draw-texture y runs upward, so y becomes baseY − (height + posY) × scale,
				// with scale truncated to 1/10000. With scale 1, posY 5, height 24 and baseY 480,
				// the result is 451.
				float drawY = (int) (10000.0F * scale) * (-spriteHeight - this.posY) / 10000.0F
						+ baseY;
				// The fraction lost when the position is cast to int is added to the size. For
				// drawX 10.6 and a scaled width of 20.5, x becomes 10 and the width 21, so the
				// right edge lands at 31, close to 31.1.
				float drawWidth = spriteWidth * scale + drawX % 1.0F;
				float drawHeight = spriteHeight * scale + drawY % 1.0F;
				// The align offset uses the rounded size. Anchor offsets are added to x and
				// subtracted from y at the draw call.
				float alignedX = Screen.getAlignOffsetX(this.align, (int) drawWidth) + drawX;
				float alignedY = drawY + Screen.getAlignOffsetY(this.align, (int) drawHeight);
				((GL11Ext) gl).glDrawTexiOES((int) alignedX + anchorOffsetX,
							(int) alignedY - anchorOffsetY, 0, (int) drawWidth, (int) drawHeight);

				// Tiles a one-pixel-wide slice every 20 pixels up to repeatSpan.
				if (this.repeating) {
					// The crop selects a 1 by 10 texel column, but each tile is drawn at the main
					// image's height.
					crop[0] = 0;
					crop[1] = 20;
					crop[2] = 1;
					crop[3] = -10;
					((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
					int startX = this.posX;
					int endX = startX + this.repeatSpan;
					// For posX 100 and repeatSpan 60, tiles are drawn at 120, 140 and 160; 180 is
					// past 160, so the loop stops. drawWidth is reused, so each tile is one scaled
					// pixel wide.
					for (int tileX = startX + 20; tileX <= endX; tileX += 20) {
						float tileDrawX = tileX * scale + Screen.getAlignOffsetX(this.align, (int) drawWidth);
						drawWidth = 1.0F * scale + tileDrawX % 1.0F;
						((GL11Ext) gl).glDrawTexiOES((int) tileDrawX + anchorOffsetX,
								(int) alignedY - anchorOffsetY, 0, (int) drawWidth, (int) drawHeight);
					}
				}

                // Uses the same condition that set the tint, restoring white so later sprites are
                // not tinted.
                if (this.useColor || this.opacity < 1.0f) {
					gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        }
    }
}
