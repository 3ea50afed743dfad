package app.callback.dispatch;

/** The close event type of a UI listener. */
public interface CloseEvent extends BaseEvent {
}
