// Stand-in for master.flame.danmaku.danmaku.model.IDanmakus, written for this project: the
// danmaku a parser hands the view when it is prepared.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus extends Iterable<BaseDanmaku> {
    int size();
}
