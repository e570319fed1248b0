package android.databinding;

/**
 * The app's binding component: the binding adapters of me.mint.binding are static, so it asks for
 * no adapter instances.
 */
public interface DataBindingComponent {
}
