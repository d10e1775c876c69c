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
		if (!this.view.adapter.isLoopSlide())
		{
			this.view.itemClickListener.onClick(this.view.viewPager.getCurrentItem());
		}
		else
		{
			// In loop mode the pager index is remapped before the callback: 0 reports count - 2
			// and count - 2 reports 0.
			int n = this.view.viewPager.getCurrentItem();
			if (n == 0)// 如果在最前的一页，则回调的位置为总数-2
			{
				n = this.view.adapter.getCount() - 2;
			}
			else if (n == this.view.adapter.getCount() - 2)
			{
				n = 0;
			}
			this.view.itemClickListener.onClick(n);
		}
	}
}
