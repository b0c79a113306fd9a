/*
 * Stand-in for the PatternLockView library (not served): only the members the app calls.
 * A 3x3 grid of dots; a touch drawn across it selects the dots it passes, which go to the
 * listeners as onStarted, onProgress (each new dot), onComplete (finger lifted) and onCleared.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int SIZE = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inputEnabled = true;
    private boolean tactileFeedbackEnabled = true;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * Here the AttributeSet goes only to View. The dot count, colours and sizes are fixed: a 3x3
     * grid, gray dots and a blue selection. The library reads all of these from its XML attributes
     * instead.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private float dotRadius() {
        return Math.min(cellWidth(), cellHeight()) / 8f;
    }

    /** The dot whose touch area (a circle of a third of the cell) holds the point, or null. */
    private Dot hitDot(float x, float y) {
        float hitRadius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius)
                    return Dot.of(row, column);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotRadius();
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = pattern.contains(Dot.of(row, column));
                canvas.drawCircle(centerX(column), centerY(row), selected ? radius * 1.5f : radius,
                        selected ? selectedPaint : dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled())
            return false;
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                addDotAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawing)
                    return false;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!drawing)
                    return false;
                addDotAt(fingerX, fingerY);
                drawing = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(complete);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing)
                    clearPattern();
                return true;
        }
        return false;
    }

    private void addDotAt(float x, float y) {
        Dot dot = hitDot(x, y);
        if (dot == null || pattern.contains(dot))
            return;
        pattern.add(dot);
        if (tactileFeedbackEnabled)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(progress);
        }
    }

    /** One cell of the grid; the same instance stands for a cell every time. */
    public static class Dot {
        private static final Dot[][] GRID = new Dot[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    GRID[row][column] = new Dot(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Dot of(int row, int column) {
            return GRID[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * SIZE + column;
        }
    }
}
