// Stand-in for master.flame.danmaku.danmaku.parser.BaseDanmakuParser, written for this project:
// the view asks it once, when prepared, for the danmaku to start with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    /** parse(): the danmaku the view starts with. */
    public abstract IDanmakus parse();
}
