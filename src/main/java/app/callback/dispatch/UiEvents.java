package app.callback.dispatch;

import app.callback.events.AppEvent;

/** One events object that is every event type, so ListenerSets can register it for each. */
public class UiEvents implements AppEvent, ShowEvent, CloseEvent, OpenEvent, LeaveEvent, ClickEvent,
        ResumeEvent, FailEvent {
}
