/*
 * Mirrors, for one tab, the fragments pushed through FGBaseFragmentActivity, and pops one
 * FragmentManager back-stack entry per fragment removed so the two stay in step.
 */
package com.teltetra.fg;

import android.support.v4.app.FragmentManager;

import java.util.Stack;

public class FragmentStack {
	private Stack fragments = new Stack();

	private FragmentManager fragmentManager;

	public FGBaseFragment currentfragment() {
		// Stack.lastElement throws NoSuchElementException when empty, so callers check the size
		// first.
		return (FGBaseFragment) fragments.lastElement();
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public int getFragmentSize() {
		return fragments.size();
	}

	/**
	 * 弹出栈内的fragment，直到栈顶的fragment类型为参数cls时为止.
	 * 
	 * @param cls
	 *            留给栈顶的Fragment类型
	 */
	public void popAllfragmentExceptOne(Class cls) {
		// Compares exact classes, so a subclass of cls is popped too. If cls is never on top, the
		// loop empties the stack.
		while(true) {
			FGBaseFragment topFragment = fragments.isEmpty() ? null : currentfragment();
			if (topFragment != null&&!topFragment.getClass().equals(cls)) {
				popfragment(topFragment);
			} else {
				return;
			}
		}
	}

	public void popfragment(FGBaseFragment fragment) {
		if (fragment != null) {
			fragments.remove(fragment);
			// Pops the newest back-stack entry, whichever fragment was removed.
			fragmentManager.popBackStack();
		}
	}

	public void pushfragment(FGBaseFragment fragment) {
		fragments.add(fragment);
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}
}
