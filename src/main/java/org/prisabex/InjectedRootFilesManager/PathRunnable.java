package org.prisabex.InjectedRootFilesManager;

/**
 * Wraps a call to FileMenuClickListener.openPath for one path so it can be run later.
 */
public final class PathRunnable implements Runnable
{
	public final String path;
	public final FileMenuClickListener listener;
	
	public PathRunnable(final FileMenuClickListener listener,String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	public final void run() {
		FileMenuClickListener.openPath(listener,path);
	}

}
