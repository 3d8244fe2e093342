/*
 * Abstract type that only gathers the fragment injector and entry-point interfaces plus
 * short-named ones; subclasses implement everything.
 */
package app.di;

import app.hilt.fragment.FragmentEntryPoint;
import app.hilt.fragment.FragmentGeneratedInjector;
import app.hilt.fragment.FragmentInjector;
import app.hilt.fragment.FragmentMembersInjector;

public abstract class FragmentBase implements c4.a_2.b_2, e4.a_2, FragmentInjector,
    FragmentEntryPoint, FragmentMembersInjector, FragmentGeneratedInjector {
}
