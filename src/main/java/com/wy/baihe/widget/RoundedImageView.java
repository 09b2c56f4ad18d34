/*
 * Draws a bitmap drawable as a circle that fills the view's shorter side: onDraw scales the bitmap
 * to cover the circle's square, centres it, and paints the circle through a clamped BitmapShader;
 * other drawables or a zero size use ImageView's own drawing.
 */
package com.wy.baihe.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap centre-cropped into a circle, as for avatars. Drawables that are
 * not bitmaps are drawn as a plain ImageView would.
 */
public class RoundedImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        Bitmap bmp = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        int w = getWidth(), h = getHeight();
        if (bmp == null || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        float r = Math.min(w, h) / 2f;
        // For example, a 200x100 view gives r = 50, and a 400x200 bitmap gives scale =
        // max(100/400, 100/200) = 0.5, so the bitmap becomes 200x100 and covers the 100x100
        // square, cropping the wider side.
        float scale = Math.max(2 * r / bmp.getWidth(), 2 * r / bmp.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap on the view, so the crop is taken from its middle; in the
        // example the offset is (0, 0).
        matrix.postTranslate((w - bmp.getWidth() * scale) / 2f, (h - bmp.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
    }
}
