// Stand-in for RxHttp 3.x's Progress (rxhttp.wrapper.entity.Progress), which is not served: how far an
// upload has got.
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "Progress{" + progress + "%, " + currentSize + "/" + totalSize + "}";
    }
}
