/*
 * Timer notification of kind TICK or FINISH. The full constructor adds the remaining seconds and
 * an exercise id; the short form leaves both at 0.
 */
package com.melvezo.myhoist.app.events;

public class TimerTickEvent {

    public enum Event {
        TICK, FINISH
    }

    public Event event;
    public long secondUntilFinish;
    public int exerciseId;

    public TimerTickEvent(long secondUntilFinish, int exerciseId, Event event) {
        this.secondUntilFinish = secondUntilFinish;
        this.exerciseId = exerciseId;
        this.event = event;
    }

    public TimerTickEvent(Event event) {
        this.event = event;
    }
}
