/*
 * A movable sticker, drawn at its bitmap's natural size inside this view's bounds. Its position
 * starts unset (NaN) and is centred on the first size change, and nothing is drawn until then.
 * setImageResource must run before layout, and an OperationListener must be set before any touch,
 * because onSizeChanged reads the bitmap and onTouchEvent calls the listener directly. The
 * listener receives the delete, bring-to-top and enter-edit requests, while the view itself keeps
 * only its edit flag, position and drag state.
 */
package com.ma.mynamemeaning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the editor frame. It draws its image and, in edit mode, a border and a delete
 * mark at the image's top right corner. Touches on the image bring it to the top, put it in edit and
 * drag it; a touch on the delete mark deletes it; a touch elsewhere is left to the views below.
 */
public class StickerView extends View {

    /**
     * Callbacks through which the view leaves deleting, stacking and the choice of edited sticker
     * to its owner.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Radius in pixels of both the drawn delete circle and its touch area, centred on the bitmap's
     * top right corner.
     */
    private static final float DELETE_RADIUS = 16;

    private Bitmap bitmap;
    /**
     * NaN in left means "not placed yet". onSizeChanged and onDraw test it, so later size changes
     * keep a dragged position.
     */
    private float left = Float.NaN, top;
    /**
     * The previous touch point. It is stored after every event, so ACTION_MOVE adds only the
     * change since the last event.
     */
    private float lastX, lastY;
    private boolean inEdit, dragging;
    private OperationListener operationListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        deletePaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sticker starts in the middle of the frame.
        if (Float.isNaN(left)) {
            // Example: a 400 by 300 view and a 100 by 60 bitmap give left 150 and top 120.
            left = (w - bitmap.getWidth()) / 2f;
            top = (h - bitmap.getHeight()) / 2f;
        }
    }

    /**
     * A fresh rectangle of the current bounds is built on each call, so it always follows the
     * dragged position.
     */
    private RectF imageRect() {
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    private boolean onDeleteMark(float x, float y) {
        // Example: left 150, top 50 and width 100 put the mark's centre at (250, 50). A touch at
        // (260, 58) gives 100 + 64 = 164, which is within 16 squared (256), so it hits.
        float dx = x - (left + bitmap.getWidth()), dy = y - top;
        return dx * dx + dy * dy <= DELETE_RADIUS * DELETE_RADIUS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until onSizeChanged has placed the sticker.
        if (Float.isNaN(left)) {
            return;
        }
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            float right = left + bitmap.getWidth();
            canvas.drawRect(imageRect(), borderPaint);
            canvas.drawCircle(right, top, DELETE_RADIUS, deletePaint);
            // Two 12-pixel diagonals crossing at the corner draw the X inside the red circle.
            canvas.drawLine(right - 6, top - 6, right + 6, top + 6, borderPaint);
            canvas.drawLine(right - 6, top + 6, right + 6, top - 6, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            // The delete check comes first and only in edit mode: the circle reaches outside the
            // image, and outside edit mode a touch there must fall through to the image test
            // instead.
            case MotionEvent.ACTION_DOWN:
                if (inEdit && onDeleteMark(x, y)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                // Returning false on DOWN lets the parent offer the touch to views below, and this
                // view then gets no further events from that gesture.
                if (!imageRect().contains(x, y)) {
                    return false;
                }
                operationListener.onTop(this);
                // onTop runs on every touch on the image, but onEdit runs only when the sticker is
                // not already in edit.
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: last point (100, 100) and this point (112, 95) move the sticker 12
                    // right and 5 up.
                    left += x - lastX;
                    top += y - lastY;
                    invalidate();
                }
                break;
            default:
                // UP, CANCEL and any other action end the drag.
                dragging = false;
        }
        // Updated for every handled event, so a drag measures from the DOWN point.
        lastX = x;
        lastY = y;
        return true;
    }
}
