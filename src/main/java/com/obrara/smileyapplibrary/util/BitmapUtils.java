/*
 * Decodes images with power-of-two sampling, frames a bitmap on a padded canvas with flips and
 * rotation, and draws centred multi-line text on bitmaps. The sampled decoders share a two-pass
 * pattern: a bounds-only decode fills outWidth and outHeight, sampleSize turns those into
 * inSampleSize, then a real decode runs with the same options. decodeResourceStyled decodes, hands
 * the bitmap to frameBitmap and recycles the source, so callers only ever get the framed copy.
 * Both drawText overloads build their paint through buildTextPaint and finish in drawCentredText,
 * which shrinks text wider than its allowed width. isGifAsset and isGifFile both test the six-byte
 * signature through hasGifHeader.
 */
package com.obrara.smileyapplibrary.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obrara.smileyapplibrary.SmileyImage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers: decoding with a size bound, framing a smiley (background colour, padding,
 * rotation, flips) and drawing a text on a bitmap.
 */
public class BitmapUtils {

    /**
     * Density-independent pixels to real pixels using the display metrics, rounded to the nearest
     * pixel; at a density of 2.0, 24 dp gives 48 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Gives the view's shape background the fill colour and a stroke of that colour and width
     * (colours are resource ids). A background that is not a shape is replaced by an oval.
     */
    public static void tintBackground(View view, Context context, int fillColorRes, int strokeColorRes, int strokePx) {
        Drawable background = view.getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            // mutate() makes this drawable's state its own, so the new colours do not spread to
            // other views built from the same background resource.
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
        }
        shape.setColor(ContextCompat.getColor(context, fillColorRes));
        shape.setStroke(strokePx, ContextCompat.getColor(context, strokeColorRes));
        // Only a newly made oval has to be set; the mutated shape is already the drawable the view
        // draws.
        if (shape != background) {
            view.setBackground(shape);
        }
    }

    public static void applyStrikeThrough(TextView textView) {
        // OR-ing keeps the flags already set, such as anti-aliasing, and calling this twice
        // changes nothing more.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Width (x) and height (y) of the image file, read without decoding it; 0 x 0 when it is not
     * an image.
     */
    public static Point readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed bounds decode leaves outWidth and outHeight at -1, which the max turns into 0 x
        // 0.
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Largest power of two that keeps the decoded image at least reqWidth x reqHeight.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // A zero or negative request disables sampling and decodes at full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles only while one more halving still meets both requested sizes; for 4000x3000 and
        // a request of 1000x1000, sample 2 passes (2000 and 1500), sample 4 fails because 750 <
        // 1000, so the result is 2.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The image file decoded no larger than needed for reqWidth x reqHeight (power-of-two
     * sampling); null when it cannot be decoded.
     */
    public static Bitmap decodeFileSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap and only fills outWidth and outHeight; for an undecodable
        // file they are -1, sampleSize returns 1, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // Must be cleared, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The drawable resource decoded at its own pixel size (no density scaling), sampled down as
     * far as reqWidth x reqHeight allows; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Set before the bounds pass so the measured size and the decoded size are both the
        // resource's own pixels, not density-scaled ones; otherwise sampleSize would work from a
        // different size than the one decoded.
        options.inScaled = false;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Mutable ARGB copy, to draw on.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * A new bitmap, padding pixels larger than the image on every side, filled with the
     * background colour when withBackground is set (transparent otherwise), with the image in its
     * centre turned by rotation degrees (clockwise) and mirrored left-right (horizontalFlip) and/or
     * upside down (verticalFlip). A turned image is made smaller if its corners would otherwise
     * leave the bitmap. A null paint draws with bitmap filtering.
     */
    public static Bitmap frameBitmap(Bitmap source, Paint paint, Context context, int backgroundColor, int padding,
                                     boolean withBackground, int rotation, boolean horizontalFlip, boolean verticalFlip) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Padding is added on both sides; a 100x80 image with padding 10 gives a 120x100 bitmap.
        int outWidth = width + 2 * padding;
        int outHeight = height + 2 * padding;
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Left undrawn, an ARGB_8888 bitmap from createBitmap stays transparent.
        if (withBackground) {
            canvas.drawColor(backgroundColor);
        }

        Matrix matrix = new Matrix();
        // Moving the image's centre to the origin first makes the flip and the rotation pivot on
        // that centre.
        matrix.postTranslate(-width / 2f, -height / 2f);
        // Mirroring comes before rotating, so flips act along the image's own axes rather than the
        // turned ones.
        matrix.postScale(horizontalFlip ? -1 : 1, verticalFlip ? -1 : 1);
        matrix.postRotate(rotation);
        RectF bounds = new RectF(0, 0, width, height);
        // Bounds of the flipped and turned image, used to see whether its corners still fit.
        matrix.mapRect(bounds);
        // Capped at 1 so the image is only ever shrunk; a 100x100 image with no padding turned 45
        // degrees has bounds of about 141.4, giving a scale near 0.707, so its corners just touch
        // the edges.
        float scale = Math.min(1f, Math.min(outWidth / bounds.width(), outHeight / bounds.height()));
        matrix.postScale(scale, scale);
        // Last step: moves the image's centre to the centre of the output.
        matrix.postTranslate(outWidth / 2f, outHeight / 2f);

        // A supplied paint is used unchanged; the default one smooths both edges and scaled
        // pixels.
        Paint drawPaint = paint != null ? paint : new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, matrix, drawPaint);
        return out;
    }

    /**
     * The drawable resource decoded at its own pixel size and framed as frameBitmap does. The
     * sticker style is not drawn here: callers draw its text on the result with drawText. Null
     * when the resource cannot be decoded.
     */
    public static Bitmap decodeResourceStyled(Resources resources, int resId, SmileyImage style, Context context,
                                              int backgroundColor, int padding, boolean withBackground, int rotation,
                                              boolean horizontalFlip, boolean verticalFlip) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // Decoded at full resolution, without sampling.
        Bitmap source = BitmapFactory.decodeResource(resources, resId, options);
        if (source == null) {
            return null;
        }
        Bitmap framed = frameBitmap(source, null, context, backgroundColor, padding, withBackground, rotation,
                horizontalFlip, verticalFlip);
        // The source has already been drawn into the new bitmap and is never returned, so its
        // pixels are freed at once.
        source.recycle();
        return framed;
    }

    /**
     * Draws the text on the (mutable) bitmap, centred and moved by x, y pixels, in the asset font
     * (default font when null or missing), colour and size in pixels, with bold, italic and a
     * drop shadow as asked. The size is reduced when the text would be wider than the bitmap.
     * A given paint is copied and used as the base. Lines are split at "\n".
     */
    public static void drawText(Context context, Bitmap bitmap, Paint paint, String text, String font, int color,
                                float size, int x, int y, boolean bold, boolean italic, boolean shadow) {
        // The flags combine, so bold and italic together give BOLD_ITALIC.
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        Paint textPaint = buildTextPaint(context, paint, font, style, color);
        if (shadow) {
            // Shadow blur and offset grow with the text size but never drop below 1 px; size 48
            // gives a radius of 4 and an offset of 2, in translucent black.
            float radius = Math.max(1f, size / 12f);
            float offset = Math.max(1f, size / 24f);
            textPaint.setShadowLayer(radius, offset, offset, Color.argb(160, 0, 0, 0));
        }
        // No rotation, and the whole bitmap width is allowed.
        drawCentredText(bitmap, textPaint, text, size, x, y, 0, 100);
    }

    /**
     * Draws the text on the (mutable) bitmap, centred, moved by x, y and turned by rotation
     * degrees around its centre, in the given colour and asset font (default font when null or
     * missing), bold if asked. Size and offsets are in dp (display density applies). The size is
     * reduced when the text would be wider than maxWidthPercent of the bitmap width (the whole
     * width when 0 or less, or above 100). A given paint is copied and used as the base.
     */
    public static void drawText(Context context, Bitmap bitmap, Paint paint, String text, int color, float size,
                                String font, int x, int y, int rotation, int maxWidthPercent, boolean bold) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint textPaint = buildTextPaint(context, paint, font, bold ? Typeface.BOLD : Typeface.NORMAL, color);
        // Everything is scaled by density before drawing; 20 dp at a density of 3 becomes 60 px,
        // and an x of 5 becomes 15 px.
        drawCentredText(bitmap, textPaint, text, size * density, Math.round(x * density), Math.round(y * density),
                rotation, maxWidthPercent);
    }

    private static Paint buildTextPaint(Context context, Paint base, String font, int style, int color) {
        // Copying leaves the caller's paint untouched.
        Paint textPaint = base != null ? new Paint(base) : new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        // Centre alignment makes the x given to Canvas.drawText the middle of each line, which
        // drawCentredText relies on.
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface family = font != null ? FontCache.getTypeface(context, font) : null;
        // A null family yields the default family in the requested style.
        Typeface typeface = Typeface.create(family, style);
        textPaint.setTypeface(typeface);
        // Fonts without a bold or italic face get them synthesised, as TextView does.
        int missing = style & ~(typeface != null ? typeface.getStyle() : 0);
        // When the font lacks a face, for example asking bold italic of a font with only a regular
        // face, missing is BOLD|ITALIC, so fake bold is turned on and the text is skewed by -0.25.
        textPaint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        return textPaint;
    }

    private static void drawCentredText(Bitmap bitmap, Paint textPaint, String text, float size, int x, int y,
                                        int rotation, int maxWidthPercent) {
        // Nothing is drawn for a null bitmap, null or empty text, or a size that is zero or
        // negative.
        if (bitmap == null || text == null || text.isEmpty() || size <= 0) {
            return;
        }
        // String.split drops trailing empty strings, so "a\n" draws a single line.
        String[] lines = text.split("\n");
        textPaint.setTextSize(size);
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // 0 or less, and anything over 100, become 100; 80 stays 80.
        int percent = maxWidthPercent > 0 ? Math.min(maxWidthPercent, 100) : 100;
        float maxWidth = bitmap.getWidth() * percent / 100f;
        if (widest > maxWidth && widest > 0) {
            // Scales so the widest line fits exactly; a 200 px bitmap at 80 percent allows 160 px,
            // so a 320 px line at size 40 drops to size 20. The widest > 0 check keeps the
            // division away from zero.
            textPaint.setTextSize(size * maxWidth / widest);
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the full height from the top of a line to the bottom of
        // its descenders.
        float lineHeight = metrics.descent - metrics.ascent;
        float centreX = bitmap.getWidth() / 2f + x;
        float centreY = bitmap.getHeight() / 2f + y;
        // Top of the whole block, placed so that all the lines together are centred vertically on
        // centreY.
        float top = centreY - lineHeight * lines.length / 2f;

        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // Rotation pivots on the centre of the text block, and restore undoes it after the lines
        // are drawn.
        canvas.rotate(rotation, centreX, centreY);
        for (int i = 0; i < lines.length; i++) {
            // Subtracting the negative ascent moves from each line's top down to its baseline.
            float baseline = top + i * lineHeight - metrics.ascent;
            canvas.drawText(lines[i], centreX, baseline, textPaint);
        }
        canvas.restore();
    }

    /**
     * True when the resources' assets hold "<name>.gif" and it is a GIF picture.
     */
    public static boolean isGifAsset(Resources resources, String name) {
        if (resources == null || name == null) {
            return false;
        }
        try {
            // A missing asset throws IOException, which ends as false.
            InputStream in = resources.getAssets().open(name + ".gif");
            try {
                return hasGifHeader(in);
            } finally {
                // Closed in finally; an IOException from close is also caught below and returns
                // false.
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the file is a GIF picture (it starts with "GIF87a" or "GIF89a").
     */
    public static boolean isGifFile(String path) {
        try {
            // A missing or unreadable file throws an IOException and gives false.
            InputStream in = new FileInputStream(path);
            try {
                return hasGifHeader(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean hasGifHeader(InputStream in) throws IOException {
        byte[] header = new byte[6];
        int read = 0;
        // A single read may return fewer bytes than asked, so it loops; reaching end of stream
        // before six bytes means the input is not a GIF.
        while (read < header.length) {
            int count = in.read(header, read, header.length - read);
            if (count < 0) {
                return false;
            }
            read += count;
        }
        String signature = new String(header, "US-ASCII");
        return signature.equals("GIF87a") || signature.equals("GIF89a");
    }
}
