/*
 * Draws the view's bitmap clipped to a circle, laid over a solid disc that shows as a border ring.
 * onMeasure stores the width left after removing the border on both sides in viewWidth. onDraw
 * then reads the current drawable's bitmap, scales it to the canvas, and uses viewWidth to place
 * both circles. setBorderWidth and setBorderColor change the shared paint state and invalidate, so
 * the next draw picks up the change.
 */
package com.prinotro.base.helpers.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircularImageView
    extends AppCompatImageView {

    /**
     * paint carries the bitmap shader used for the inner circle, and paintBorder holds the solid
     * color used for the outer disc.
     */
    private Paint paint;
    private Paint paintBorder;

    private BitmapShader shader;

    private Bitmap image;

    /**
     * Border width in pixels, default 4. It offsets the circle centre and is subtracted twice from
     * the measured width.
     */
    private int borderWidth = 4;

    /**
     * Width left for the image after removing the border on both sides. It is set only in
     * onMeasure.
     */
    private int viewWidth;

    private int viewHeight;

    public CircularImageView(Context context) {
        super(context);
        setup();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        // paintBorder must exist before this call, because setBorderColor skips the color while
        // paintBorder is null. The default border is white.
        setBorderColor(Color.WHITE);
        paintBorder.setAntiAlias(true);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        // Skips the color when paintBorder has not been created yet, but still invalidates.
        if (paintBorder != null) {
            paintBorder.setColor(borderColor);
        }
        this.invalidate();
    }

    /**
     * Layer 1 of a TransitionDrawable must be a BitmapDrawable or the cast throws. Any other
     * drawable type leaves image null.
     */
    private void loadBitmap() {
        image = null;
        if (getDrawable() instanceof TransitionDrawable) {
            image = ((BitmapDrawable) ((TransitionDrawable) getDrawable())
                    .getDrawable(1)).getBitmap();
        }

        if (getDrawable() instanceof BitmapDrawable) {
            image = ((BitmapDrawable) getDrawable()).getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap is reloaded on every draw, so a newly set drawable takes effect at the next
        // frame.
        loadBitmap();
        if (image != null) {
            // The whole bitmap is stretched to the canvas size without filtering, and the shader
            // clamps it. Only the part under the inner circle shows.
            Bitmap circleBitmap = Bitmap.createScaledBitmap(image,
                    canvas.getWidth(), canvas.getHeight(), false);
            shader = new BitmapShader(circleBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

            paint.setShader(shader);

            // Example: an exact width of 100 with border 4 gives viewWidth 92 and circleCenter 46.
            // Both circles are centred at (50, 50); the border disc has radius 46 and the image
            // disc radius 42, leaving a 4 px ring.
            int circleCenter = viewWidth / 2;

            // The border is drawn first as a full disc, so the image circle painted next covers
            // its middle.
            canvas.drawCircle(
                    circleCenter + borderWidth,
                    circleCenter + borderWidth,
                    ((circleCenter + borderWidth) - 4.0f),
                    paintBorder);

            canvas.drawCircle(
                    circleCenter + borderWidth,
                    circleCenter + borderWidth,
                    ((circleCenter) - 4.0f),
                    paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        // Example: an exact height spec of 100 yields a measured height of 102, because
        // measureHeight adds 2.
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

        viewWidth = width - (borderWidth * 2);
        viewHeight = height - (borderWidth * 2);

        this.setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        // Without an EXACTLY spec, the previous measured width is returned, which is 0 on the first
        // pass.
        int result = getMeasuredWidth();
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // The parent has determined an exact size for the child.
            result = specSize;
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact spec this reuses the previous measured height. The minus 2 here
            // cancels the plus 2 below, so repeat passes keep the same height, and the first pass
            // gives 2.
            result = Math.max(getMeasuredHeight() - 2, 0);
        }

        return (result + 2);
    }
}
