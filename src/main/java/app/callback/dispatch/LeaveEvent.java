package app.callback.dispatch;

/** The leave event type of a UI listener. */
public interface LeaveEvent extends BaseEvent {
}
