/*
 * Drags an overlay view around the screen and, while the layout is GONE, lets the user drop it on
 * a bottom bar to remove it. ACTION_DOWN records the raw touch point and, when collapsed, adds a
 * 150-pixel red hint bar at the bottom if none is shown. Each ACTION_MOVE shifts the window
 * position by the finger's movement and recolours the bar by whether the view's bottom edge is
 * inside it. ACTION_UP removes the bar and, if the last move ended in the zone, clears the
 * bubble-shown flag and removes the view from the window manager. When the layout is not GONE the
 * view only moves.
 */
package org.prisabex.InjectedRootFilesManager;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

    class DragDismissTouchListener implements View.OnTouchListener {
        private final LinearLayout layoutView;
        private final WindowManager.LayoutParams layoutParams;
        private final WindowManager windowManager;
        private final View draggedView;
        private int lastX;
        private int lastY;
        /**
         * Result of the latest zone test made during a move; read on ACTION_UP to decide removal.
         */
        private boolean inDismissZone;
        /**
         * Added to the window manager by showDismissHint and set back to null by
         * removeDismissHint.
         */
        private TextView dismissHint;
        final MainActivity mainActivity;

        DragDismissTouchListener(MainActivity mainActivity, LinearLayout linearLayout, WindowManager.LayoutParams layoutParams, WindowManager windowManager, View view) {
            this.mainActivity = mainActivity;
            this.layoutView = linearLayout;
            this.layoutParams = layoutParams;
            this.windowManager = windowManager;
            this.draggedView = view;
            this.inDismissZone = false;
        }

        private boolean isOverDismissZone(int x, int y) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            // Compares the view's bottom edge, window y plus view height, with the top of the
            // 150-pixel bar. On a 2000-pixel screen a 200-pixel view at y=1700 reaches 1900, which
            // is at least 1850, so it counts as in the zone. The x argument is not used.
            return (y + draggedView.getHeight()) >= (screenHeight - 150);
        }

        private void removeDismissHint() {
            if (dismissHint != null) {
                windowManager.removeView(dismissHint);
                dismissHint = null;
            }
        }

        private void showDismissHint() {
            if (dismissHint == null) {
                dismissHint = new TextView(draggedView.getContext());
                dismissHint.setText("Drag here to dismiss");
                dismissHint.setTextColor(Color.WHITE);
                dismissHint.setTextSize(16);
                dismissHint.setGravity(Gravity.CENTER);
                dismissHint.setBackgroundColor(Color.RED);
                WindowManager.LayoutParams dismissLayoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        150,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                );
                dismissLayoutParams.gravity = Gravity.BOTTOM;
                windowManager.addView(dismissHint, dismissLayoutParams);
            }
        }

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    if (layoutView.getVisibility() == View.GONE) {
                        showDismissHint();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    // Deltas are taken from the previous event, not the down point, so lastX and
                    // lastY move with each event and the window offset builds up step by step.
                    int dx = currentX - lastX;
                    int dy = currentY - lastY;
                    lastX = currentX;
                    lastY = currentY;
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    windowManager.updateViewLayout(draggedView, layoutParams);
                    if (layoutView.getVisibility() == View.GONE) {
                        // The darker red marks the drop target as active, and the lighter red
                        // marks it as idle.
                        if (isOverDismissZone(layoutParams.x, layoutParams.y)) {
                            dismissHint.setBackgroundColor(0xFFB71C1C);
                            inDismissZone = true;
                        } else {
                            dismissHint.setBackgroundColor(0xFFF44336);
                            inDismissZone = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (layoutView.getVisibility() == View.GONE) {
                        removeDismissHint();
                        if (inDismissZone) {
                            MainActivity.setBubbleShown(mainActivity, false);
                            windowManager.removeView(draggedView);
                        }
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still receives it.
            return false;
        }
    }
