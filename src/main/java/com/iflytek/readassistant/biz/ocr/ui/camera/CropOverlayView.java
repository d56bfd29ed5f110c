/*
 * Draws a translucent mask over the camera preview, cuts a rounded-rectangle viewfinder out of it,
 * outlines that viewfinder in white, and reports the crop region. onSizeChanged sizes the frame
 * from the view's dimensions and centres it. onDraw paints the mask, the border and the cleared
 * hole from that frame. getCropRect returns a copy of the frame, or the whole view once clearFrame
 * has set state to 0; frameDrawable, when present, is placed relative to the frame in states 1 and
 * 2.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class CropOverlayView extends View {
    /**
     * State 0 hides the frame and makes the crop cover the whole view. State 1, the initial value,
     * and state 2 draw the frame and choose where frameDrawable goes.
     */
    private int state;
    private int maskColor;
    private Paint fillPaint;
    private Paint borderPaint;
    private Rect frameRect;
    private Path framePath;
    private int frameMode;
    private Drawable frameDrawable;

    public CropOverlayView(Context context) {
        super(context);
        this.frameMode = -1;
        this.state = 1;
        this.maskColor = Color.argb(100, 0, 0, 0);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.frameRect = new Rect();
        this.framePath = new Path();
        // A software layer lets the CLEAR fill cut a transparent hole in this
        // view's own mask.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);

        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(6.0F);
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public final Rect getCropRect() {
        // A new Rect is returned each time, so callers cannot change frameRect; it stays all zeros
        // until the first non-empty size arrives.
        return this.state == 0 ? new Rect(0, 0, this.getWidth(), this.getHeight()) : new Rect(this.frameRect);
    }

    public final void clearFrame() {
        this.state = 0;
        this.invalidate();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized pass leaves the previous frame untouched.
        if (w > 0 && h > 0) {
            float percent;
            // Portrait views use 90% of the width and landscape views 72%, and the height always
            // follows a 620:400 ratio. For example, 1080x1920 gives a width of 972, a height of
            // 972*400/620=627, left 54 and top 646.
            if (h > w) {
                percent = 0.9F;
            } else {
                percent = 0.72F;
            }

            int width = (int) ((float) w * percent);
            int height = width * 400 / 620;
            int left = (w - width) / 2;
            int top = (h - height) / 2;
            this.frameRect.left = left;
            this.frameRect.top = top;
            this.frameRect.right = left + width;
            this.frameRect.bottom = top + height;
        }

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.state == 0) {
            return;
        }
        int width = this.frameRect.width();
        int height = this.frameRect.height();
        int left = this.frameRect.left;
        int top = this.frameRect.top;
        int right = this.frameRect.right;
        int bottom = this.frameRect.bottom;
        float radiusY = 30.0F;
        // The mask first covers the whole canvas, and the frame hole is cut out of it afterwards.
        canvas.drawColor(this.maskColor);
        float left1 = (float) left;
        float top1 = (float) top;
        float right1 = (float) right;
        this.framePath.reset();
        float frameWidth = right1 - left1;
        float frameHeight = (float) bottom - top1;
        float radiusX;
        // Each corner radius is capped at half the frame side, so the curves cannot cross on a
        // small frame. For example, a frame 40 high gets radiusY 20.
        if (30.0F > frameWidth / 2.0F) {
            radiusX = frameWidth / 2.0F;
        } else {
            radiusX = 30.0F;
        }

        if (30.0F > frameHeight / 2.0F) {
            radiusY = frameHeight / 2.0F;
        }

        float lineWidth = frameWidth - 2.0F * radiusX;
        float lineHeight = frameHeight - 2.0F * radiusY;
        // 圆角矩形取景框：先描边，再清除框内的遮罩
        this.framePath.moveTo(right1, top1 + radiusY);
        // The path starts just below the top-right corner and traces the top-right, top-left,
        // bottom-left and bottom-right corners as quadratic curves joined by straight edges.
        this.framePath.rQuadTo(0.0F, -radiusY, -radiusX, -radiusY);
        this.framePath.rLineTo(-lineWidth, 0.0F);
        this.framePath.rQuadTo(-radiusX, 0.0F, -radiusX, radiusY);
        this.framePath.rLineTo(0.0F, lineHeight);
        this.framePath.rQuadTo(0.0F, radiusY, radiusX, radiusY);
        this.framePath.rLineTo(lineWidth, 0.0F);
        this.framePath.rQuadTo(radiusX, 0.0F, radiusX, -radiusY);
        this.framePath.rLineTo(0.0F, -lineHeight);
        this.framePath.close();
        canvas.drawPath(this.framePath, this.borderPaint);
        // The CLEAR fill also erases the inner half of the 6-pixel stroke, so only its outer part
        // stays visible over the mask.
        canvas.drawPath(this.framePath, this.fillPaint);

        if (this.state == 1 && this.frameDrawable != null) {
            // The bounds are fixed fractions of the frame's width and height, offset from its
            // top-left corner, so the drawable scales with the frame.
            this.frameDrawable.setBounds((int) (left1 + (float) width * 0.5974155F), (int) (top1 + (float) height * 0.17405063F), (int) ((float) width * 0.95725644F + left1), (int) ((float) height * 0.7531645F + top1));
        } else if (this.state == 2 && this.frameDrawable != null) {
            this.frameDrawable.setBounds((int) (left1 + (float) width * 0.050695825F), (int) (top1 + (float) height * 0.07594936F), (int) ((float) width * 0.24850895F + left1), (int) ((float) height * 0.41455695F + top1));
        }

        // The drawable is drawn after the hole is cleared, so it stays visible inside the
        // viewfinder.
        if (this.frameDrawable != null) {
            this.frameDrawable.draw(canvas);
        }

    }
}
