package com.teltetra.fg;

import com.teltetra.WWBaseFragment;

/**
 * FGBaseFragmentActivity中各标签页及其压栈页面的Fragment基类。
 */
public class FGBaseFragment extends WWBaseFragment {
}
