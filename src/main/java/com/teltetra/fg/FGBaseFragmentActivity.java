/*
 * Hosts a FragmentTabHost in which each tab keeps its own FragmentStack of fragments pushed on top
 * of the tab's root fragment. init must run first: it creates the tags "tab1", "tab2" and so on,
 * builds one stack per class and registers the tabs. toNextFragment pushes a fragment onto the
 * current tab's stack and adds it in a back-stack transaction. popBackStack pops it, undoes one
 * back-stack entry and notifies whichever fragment is now on top. getTopFragment answers from the
 * stack, or falls back to the root fragment found by its tab tag.
 */
package com.teltetra.fg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.teltetra.WWBaseFragmentActivity;

import java.util.ArrayList;

public class FGBaseFragmentActivity extends WWBaseFragmentActivity implements
		ICallListener {
	private FragmentTabHost tabHost;
	private String[] tabTags;
	private int[] customAnims;

	private ArrayList fragmentStacks;
	private ArrayList tabViews;
	private Class[] fragmentClasses;

	/**
	 * 将返回的回调事件传递给当前的fragment.
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            数据
	 */
	public void activityResultListener(int requestCode, int resultCode,
			Intent data) {
		// Forwards a result to the fragment on top of the current tab, or drops it when none is
		// found.
		FGBaseFragment topFragment = getTopFragment();
		if (topFragment != null) {
			topFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void call(int callId, Object callValue) {

	}

	public ArrayList getFragmentStackArray() {
		return fragmentStacks;
	}

	public String[] getTabTagList() {
		return tabTags;
	}

	public FGBaseFragment getTopFragment() {
		// With nothing pushed, the root is found by its tag, which FragmentTabHost also uses as
		// its fragment tag; tab index 0 maps to "tab1".
		if (isTopFragment()) {
			return (FGBaseFragment) getSupportFragmentManager()
					.findFragmentByTag(tabTags[tabHost.getCurrentTab()]);
		} else {
			return ((FragmentStack) fragmentStacks.get(tabHost.getCurrentTab()))
					.currentfragment();
		}
	}

	public void init(FragmentTabHost tabHost, ArrayList tabViews,
			Class[] fragmentClasses) {

		this.tabHost = tabHost;
		this.tabViews = tabViews;
		this.fragmentClasses = fragmentClasses;
		fragmentStacks = new ArrayList();
		// One tag and one stack per class, indexed alike.
		tabTags = new String[this.fragmentClasses.length];

		try {
			for (int i = 0; i < this.fragmentClasses.length; i++) {

				tabTags[i] = "tab" + (i + 1);
				FragmentStack fragmentStack = new FragmentStack();
				fragmentStack.setFragmentManager(getSupportFragmentManager());
				fragmentStacks.add(fragmentStack);

				// A throwaway instance is created only to check the type. A class that is not an
				// FGBaseFragment still gets a tag and a stack but no tab, so tab indices match
				// stack indices only when every class passes. An instantiation failure stops the
				// loop and leaves later tabs unadded.
				if (this.fragmentClasses[i].newInstance() instanceof FGBaseFragment) {

					// The indicator is an empty View, so the visible tab buttons come from
					// tabViews, driven by setFootBtnSelect.
					tabHost.addTab(
							tabHost.newTabSpec(tabTags[i]).setIndicator(
									new View(this)), fragmentClasses[i], null);
				}

			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	public boolean isTopFragment() {
		// True when nothing is pushed on the current tab, that is, when its root fragment is on
		// top.
		return ((FragmentStack) fragmentStacks.get(tabHost.getCurrentTab()))
				.getFragmentSize() == 0;
	}

	/**
	 * 去掉保存的fragment状态，Activity重建时不自动恢复fragment。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Dropping the saved fragment state before super.onCreate reads it stops the system
			// recreating fragments that the rebuilt stacks would not know about.
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
	}

	public void popBackStack() {

		int currentTab = tabHost.getCurrentTab();
		FragmentStack currentFragmentStack = ((FragmentStack) fragmentStacks
				.get(currentTab));
		// Pops only when something was pushed. onResume is then called directly on the new top,
		// which may be the tab's root.
		if (currentFragmentStack.getFragmentSize() > 0) {
			currentFragmentStack.popfragment(currentFragmentStack
					.currentfragment());
		}
		FGBaseFragment topFragment = getTopFragment();
		if (topFragment != null) {
			topFragment.onResume();
		}

	}

	public void popBackStack(final int requestCode, final int resultCode,
			Intent data) {
		int currentTab = tabHost.getCurrentTab();
		FragmentStack currentFragmentStack = ((FragmentStack) fragmentStacks
				.get(currentTab));
		if (currentFragmentStack.getFragmentSize() > 0) {
			currentFragmentStack.popfragment(currentFragmentStack
					.currentfragment());
		}
		FGBaseFragment topFragment = getTopFragment();
		if (topFragment != null) {
			// This overload hands the result to the new top through onActivityResult instead of
			// onResume.
			topFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 设置自定义的动画。
	 * 
	 * @param enterAnim
	 *            入场动画
	 * @param exitAnim
	 *            退场动画
	 * @param popEnterAnim
	 *            pop入场动画
	 * @param popExitAnim
	 *            pop退场动画
	 */
	public void setCustomAnim(int enterAnim, int exitAnim, int popEnterAnim,
			int popExitAnim) {
		customAnims = new int[] { enterAnim, exitAnim, popEnterAnim,
				popExitAnim };
	}

	public void setFootBtnSelect(int index) {
		// An index outside 0..size-1 deselects every view and leaves the current tab as it was.
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == index) {
				((View) tabViews.get(i)).setSelected(true);
				tabHost.setCurrentTab(i);
			} else {
				((View) tabViews.get(i)).setSelected(false);
			}
		}
	}

	public void setFragmentStackArray(ArrayList fragmentStacks) {
		this.fragmentStacks = fragmentStacks;
	}

	/**
	 * 进入下一个Fragment
	 * 
	 * @param containerViewId
	 *            R.id...
	 */
	public void toNextFragment(FGBaseFragment fragment, int containerViewId) {

		FGBaseFragment currentFragmennt = getTopFragment();
		// The outgoing fragment gets onPause called directly; it stays added underneath the new
		// one.
		currentFragmennt.onPause();

		int currentTab = tabHost.getCurrentTab();
		FragmentStack currentFragmentStack = ((FragmentStack) fragmentStacks
				.get(currentTab));

		FragmentTransaction fragmentTransaction = currentFragmentStack.getFragmentManager().beginTransaction();
		if (customAnims == null) {
			// 4097: 默认的打开过渡效果
			fragmentTransaction.setTransition(4097);
		} else {
			fragmentTransaction.setCustomAnimations(customAnims[0], customAnims[1],
					customAnims[2], customAnims[3]);
		}
		// Pushing before add makes currentfragment return the new fragment. addToBackStack gives
		// one back-stack entry per push, which popfragment's popBackStack relies on to undo
		// exactly this transaction.
		currentFragmentStack.pushfragment(fragment);

		fragmentTransaction.add(containerViewId,
				currentFragmentStack.currentfragment());

		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();
	}

	/**
	 * 进入下一个Fragment，并把bundle设置为该Fragment的Argument.
	 * 
	 * @param fragment
	 *            进入的Fragment
	 * @param containerViewId
	 *            R.id...
	 * @param bundle
	 *            需要传入到Fragement的数据
	 */
	public void toNextFragment(FGBaseFragment fragment, int containerViewId,
			Bundle bundle) {

		FGBaseFragment currentFragmennt = getTopFragment();
		currentFragmennt.onPause();

		int currentTab = tabHost.getCurrentTab();
		FragmentStack currentFragmentStack = ((FragmentStack) fragmentStacks
				.get(currentTab));

		FragmentTransaction fragmentTransaction = currentFragmentStack.getFragmentManager().beginTransaction();
		if (customAnims == null) {
			// 4097: 默认的打开过渡效果
			fragmentTransaction.setTransition(4097);
		} else {
			fragmentTransaction.setCustomAnimations(customAnims[0], customAnims[1],
					customAnims[2], customAnims[3]);
		}
		currentFragmentStack.pushfragment(fragment);

		if (bundle != null) {
			// Arguments are set before the transaction is committed, while the fragment is not yet
			// added.
			currentFragmentStack.currentfragment().setArguments(bundle);
		}

		fragmentTransaction.add(containerViewId,
				currentFragmentStack.currentfragment());

		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();
	}
}
