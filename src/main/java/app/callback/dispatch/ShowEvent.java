package app.callback.dispatch;

/** The show event type of a UI listener. */
public interface ShowEvent extends BaseEvent {
}
