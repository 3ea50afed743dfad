package app.callback.dispatch;

/** The open event type of a UI listener. */
public interface OpenEvent extends BaseEvent {
}
