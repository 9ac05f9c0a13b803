// Stand-in for the androidx.databinding runtime (not served by the registry): the component type
// handed to binding classes. Marker interface, as in the real library.
package androidx.databinding;

public interface DataBindingComponent {
}
