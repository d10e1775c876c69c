package com.teltetra.view.base;

import android.view.View;

final class ItemClickListener implements View.OnClickListener
{

	private ImageBrowseView view;

	ItemClickListener(ImageBrowseView view)
	{
		this.view = view;
	}

	/**
	 * item点击的监听
	 */
	@Override
	public final void onClick(View view)
	{
		if (!this.view.pagerAdapter.isLoopSlide())
		{
			this.view.pagerListener.onClick(this.view.viewPager.getCurrentItem());
		}
		else
		{
			// In loop mode padding page 0 shows the last item and padding page count - 1 the
			// first; the callback gets the real item index, as in PageChangeListener.
			int n = this.view.viewPager.getCurrentItem();
			if (n == 0)// 如果在最前的一页，则回调最后一张的位置
			{
				n = this.view.pagerAdapter.getCount() - 2;
			}
			else if (n == this.view.pagerAdapter.getCount() - 1)
			{
				n = 1;
			}
			this.view.pagerListener.onClick(n - 1);
		}
	}
}
