// Stand-in for Glide's BitmapPool (obfuscated name kept, no real-named twin in the code), written
// for this project: handed to BitmapTransformation.c; this stand-in pools no bitmaps.
package g.i.a.p.p.x;

public interface e_2 {
}
