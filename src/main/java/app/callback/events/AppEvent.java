package app.callback.events;

/** An event of the app as a whole, one of the types a UiEvents object stands for. */
public interface AppEvent {
}
