package androidx.databinding;

/**
 * The app's data binding component, the interface the data binding compiler writes for each app:
 * it would hand out instances of binding adapters with instance methods, and this app has none,
 * so it has no members. DataBindingUtil.getDefaultComponent() returns null unless one is set.
 */
public interface DataBindingComponent {
}
