/*
 * Turns view touches into TouchEvents in layout units. The UI thread appends down, up and move
 * events to a pending list under this object's lock. The game thread swaps the whole list out, so
 * each event is handed out once.
 */
package com.game.engine.android;

import android.view.MotionEvent;
import android.view.View;

import com.game.engine.Input;
import com.game.engine.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects touches on the UI thread, in layout units, until the game thread takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    List<TouchEvent> pending = new ArrayList<TouchEvent>();

    public AndroidInput(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchEvent touch = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch.type = 0;
                break;
            case MotionEvent.ACTION_UP:
                touch.type = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                touch.type = 2;
                break;
            default:
                // Other actions, such as cancel, are not queued and the touch is reported as
                // unhandled.
                return false;
        }
        // With scaleX 0.5, pixel x 101 becomes layout x 50, because the cast truncates.
        touch.x = (int) (event.getX() * AndroidGame.scaleX);
        touch.y = (int) (event.getY() * AndroidGame.scaleY);
        synchronized (this) {
            pending.add(touch);
        }
        return true;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // The caller gets the old list to itself; later touches go into the new one.
        List<TouchEvent> events = pending;
        pending = new ArrayList<TouchEvent>();
        return events;
    }
}
