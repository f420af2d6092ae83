/*
 * Draws the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same size, so
 * the area outside the rounded corners stays transparent.
 */
package com.ralvonia.xdqdb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the image to a rounded rectangle (20px corners) and
 * recycles the source.
 */
public class JuCircle implements Transformation {
    private static final float RADIUS = 20f;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), RADIUS, RADIUS, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source; the
        // source is not used after this.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key includes the radius, so Picasso's cache keeps results from different radius
        // values apart.
        return "JuCircle(radius=" + RADIUS + ")";
    }
}
