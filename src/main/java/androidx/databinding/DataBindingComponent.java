package androidx.databinding;

/** The app's binding component: no binding adapters need one. */
public interface DataBindingComponent {
}
