package fragment;

/**
 * The screen that ActionClickListener kind 1 selects an entry on: a ListScreen that is also a
 * FragmentHost.
 */
public interface FragmentHost {
}
