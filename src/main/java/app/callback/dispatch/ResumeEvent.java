package app.callback.dispatch;

/** The resume event type of a UI listener. */
public interface ResumeEvent extends BaseEvent {
}
