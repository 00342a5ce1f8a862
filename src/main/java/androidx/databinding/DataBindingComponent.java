package androidx.databinding;

/**
 * What the data-binding compiler generates in the app: ViewDataBinding and every *Binding name it.
 * Empty because the app declares no instance (non-static) @BindingAdapter.
 */
public interface DataBindingComponent {
}
