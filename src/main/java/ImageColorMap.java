import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images with some colours swapped: a pixel whose colour is from[i] becomes to[i], its
 * alpha kept.
 */
class ImageColorMap {
	int from[],to[];
	/**
	 * registerMap must run before loadImage, which reads from.length.
	 */
	void registerMap(int[] from,int[] to,boolean flag){
		this.from=from;
		this.to=to;
	}
	Image loadImage(String path) throws IOException{
		Image img=Image.createImage(path);
		int w=img.getWidth(),h=img.getHeight();
		int rgb[]=new int[w*h];
		img.getRGB(rgb,0,w,0,0,w,h);
		for(int p=0;p<rgb.length;p++){
			for(int i=0;i<from.length;i++){
				// Only the RGB bits are compared, so a pixel matches whatever its alpha; the first
				// matching entry wins.
				if((rgb[p]&0xFFFFFF)==from[i]){
					rgb[p]=(rgb[p]&0xFF000000)|to[i];
					break;
				}
			}
		}
		return Image.createRGBImage(rgb,w,h,true);
	}
}
