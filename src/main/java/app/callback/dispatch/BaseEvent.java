package app.callback.dispatch;

/** The common type of every UI event type. */
public interface BaseEvent {
}
