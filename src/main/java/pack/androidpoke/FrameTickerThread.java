/*
 * Every 100 ms until assetsLoaded turns true, counts a tick, and on every third tick steps
 * spinnerFrame through 1, 2, 3 and back to 1.
 */
package pack.androidpoke;

public class FrameTickerThread extends Thread {
	final LoadingScreen loadingScreen;

	public FrameTickerThread(LoadingScreen loadingScreen) {
		super();
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		while (!loadingScreen.assetsLoaded) {
			try {
				LoadingScreen.totalTicks++;
				LoadingScreen.frameTicks++;
				if (LoadingScreen.frameTicks > 2) {
					LoadingScreen.spinnerFrame++;
					if (LoadingScreen.spinnerFrame > 3)
						LoadingScreen.spinnerFrame = 1;
					LoadingScreen.frameTicks = 0;
				}

				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt is only printed, and the loop keeps going.
				e.printStackTrace();
			}
		}
	}
}
