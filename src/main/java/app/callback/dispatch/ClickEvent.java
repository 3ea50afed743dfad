package app.callback.dispatch;

/** The click event type of a UI listener. */
public interface ClickEvent extends BaseEvent {
}
