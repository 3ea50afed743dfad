package app.callback.dispatch;

/** The fail event type of a UI listener. */
public interface FailEvent extends BaseEvent {
}
