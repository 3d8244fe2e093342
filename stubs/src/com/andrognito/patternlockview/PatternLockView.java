/*
 * Stand-in for PatternLockView (com.andrognito.patternlockview, aritraroy/PatternLockView, not served):
 * a square grid of 3 x 3 dots; a finger drawn over them selects dots (a dot passed over between two
 * selected dots in a line is selected too), the path is drawn, and the listeners hear start, progress,
 * completion (finger lifted) and clearing. The view mode colours the drawn pattern (WRONG in red).
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    /**
     * The library's mode also has AUTO_DRAW = 1, which this stub leaves out; here only CORRECT and
     * WRONG exist.
     */
    @IntDef({PatternViewMode.CORRECT, PatternViewMode.WRONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PatternViewMode {
        int CORRECT = 0;
        int WRONG = 2;
    }

    public static class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * Fixed at 3 in this stub; the library's view takes the grid size from its dotCount XML
     * attribute.
     */
    private final int dotCount = 3;
    private final Dot[][] dots = new Dot[dotCount][dotCount];
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[dotCount][dotCount];
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float touchX, touchY;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius, selectedDotRadius;
    private final int normalColor, wrongColor = 0xFFF4511E;

    /**
     * This stub reads no styling attributes from attrs, such as dot count, colours or sizes. The
     * library's view reads them from the XML. Here the colours come from the theme's colorAccent,
     * or dark grey, and a fixed red for WRONG.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) dots[r][c] = new Dot(r, c);
        }
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 5 * density;
        selectedDotRadius = 12 * density;
        TypedValue value = new TypedValue();
        normalColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : Color.DKGRAY;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3 * density);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(@PatternViewMode int patternViewMode) {
        viewMode = patternViewMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < dotCount; r++) selected[r] = new boolean[dotCount];
        viewMode = PatternViewMode.CORRECT;
        drawing = false;
        invalidate();
        for (PatternLockViewListener listener : listeners) listener.onCleared();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose cell holds (x, y) within 70% of the cell around its centre, or null. */
    private Dot hitDot(float x, float y) {
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row >= dotCount || column < 0 || column >= dotCount) return null;
        if (Math.abs(x - centerX(column)) > cellWidth() * 0.35f || Math.abs(y - centerY(row)) > cellHeight() * 0.35f) {
            return null;
        }
        return selected[row][column] ? null : dots[row][column];
    }

    private void addDot(Dot dot) {
        if (!pattern.isEmpty()) {
            // A dot lying halfway between the last dot and this one is passed over: it joins first
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.row - last.row, dColumn = dot.column - last.column;
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Dot middle = dots[last.row + dRow / 2][last.column + dColumn / 2];
                if (!selected[middle.row][middle.column]) addOneDot(middle);
            }
        }
        addOneDot(dot);
    }

    private void addOneDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) listener.onProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (int r = 0; r < dotCount; r++) selected[r] = new boolean[dotCount];
                viewMode = PatternViewMode.CORRECT;
                Dot first = hitDot(touchX, touchY);
                if (first != null) {
                    drawing = true;
                    for (PatternLockViewListener listener : listeners) listener.onStarted();
                    addDot(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Dot dot = hitDot(touchX, touchY);
                if (dot != null) {
                    if (!drawing) {
                        drawing = true;
                        for (PatternLockViewListener listener : listeners) listener.onStarted();
                    }
                    addDot(dot);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    drawing = false;
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) listener.onComplete(complete);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = viewMode == PatternViewMode.WRONG ? wrongColor : normalColor;
        if (!pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                if (i == 0) path.moveTo(centerX(dot.column), centerY(dot.row));
                else path.lineTo(centerX(dot.column), centerY(dot.row));
            }
            if (drawing) path.lineTo(touchX, touchY);
            pathPaint.setColor(color);
            canvas.drawPath(path, pathPaint);
        }
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                dotPaint.setColor(selected[r][c] ? color : normalColor);
                canvas.drawCircle(centerX(c), centerY(r), selected[r][c] ? selectedDotRadius : dotRadius, dotPaint);
            }
        }
    }
}
