// Stand-in for AndEngine's TMX tiled-map support: reads a TMX file (CSV layers, embedded tilesets, object groups) from assets.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class TMXLoader {
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(Context pContext, TextureManager pTextureManager, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(Context pContext, String pAssetPath) throws TMXLoadException {
		Element root;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new TMXLoadException("Could not load TMX map " + pAssetPath + ": " + e.getMessage(), e);
		}
		int tileWidth = num(root, "tilewidth"), tileHeight = num(root, "tileheight");
		TMXTiledMap map = new TMXTiledMap(num(root, "width"), num(root, "height"), tileWidth, tileHeight);
		for (Element ts : children(root, "tileset")) {
			int firstGid = num(ts, "firstgid");
			// A tileset kept in an external TSX file has no image child, so this throws here;
			// AndEngine's loader reads such tilesets with its TSXLoader.
			Element image = children(ts, "image")[0];
			String source = Paths.get(pAssetPath).resolveSibling(image.getAttribute("source")).normalize().toString();
			// Only the image's size is read here, so the texture holds no pixels; AndEngine's
			// loader puts the tileset image into the texture.
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			try (InputStream in = pContext.getAssets().open(source)) {
				BitmapFactory.decodeStream(in, null, bounds);
			} catch (Exception e) {
				throw new TMXLoadException("Could not load tileset image " + source + ": " + e.getMessage(), e);
			}
			Texture texture = new Texture(bounds.outWidth, bounds.outHeight, mTextureOptions);
			mTextureManager.loadTexture(texture);
			map.mTMXTileSets.add(new TMXTileSet(firstGid, ts.getAttribute("name"), texture, num(ts, "tilewidth"), num(ts, "tileheight")));
			for (Element tile : children(ts, "tile")) {
				TMXProperties<TMXTileProperty> properties = new TMXProperties<>();
				for (Element p : properties(tile)) {
					properties.add(new TMXTileProperty(p.getAttribute("name"), p.getAttribute("value")));
				}
				if (!properties.isEmpty()) {
					map.mTMXTileProperties.put(firstGid + num(tile, "id"), properties);
				}
			}
		}
		for (Element layer : children(root, "layer")) {
			int columns = num(layer, "width");
			TMXTile[][] tiles = new TMXTile[num(layer, "height")][columns];
			// Layer data is read only as comma-separated IDs here; AndEngine's loader also reads
			// base64 data, plain or gzip- or zlib-compressed.
			String[] gids = children(layer, "data")[0].getTextContent().trim().split("\\s*,\\s*");
			for (int i = 0; i < tiles.length * columns; i++) {
				int gid = Integer.parseInt(gids[i]);
				tiles[i / columns][i % columns] = new TMXTile(gid, i % columns, i / columns, tileWidth, tileHeight,
						gid == 0 ? null : map.getTextureRegionFromGlobalTileID(gid));
			}
			map.mTMXLayers.add(new TMXLayer(layer.getAttribute("name"), tiles, tileWidth, tileHeight));
		}
		for (Element group : children(root, "objectgroup")) {
			TMXObjectGroup objectGroup = new TMXObjectGroup(group.getAttribute("name"));
			for (Element o : children(group, "object")) {
				TMXObject object = new TMXObject(o.getAttribute("name"), o.getAttribute("type"), num(o, "x"), num(o, "y"), num(o, "width"), num(o, "height"));
				for (Element p : properties(o)) {
					object.getTMXObjectProperties().add(new TMXObjectProperty(p.getAttribute("name"), p.getAttribute("value")));
				}
				objectGroup.getTMXObjects().add(object);
			}
			map.mTMXObjectGroups.add(objectGroup);
		}
		return map;
	}

	private static int num(Element pElement, String pAttribute) {
		String value = pElement.getAttribute(pAttribute);
		return value.isEmpty() ? 0 : (int) Float.parseFloat(value);
	}

	private static Element[] properties(Element pElement) {
		Element[] properties = children(pElement, "properties");
		return properties.length == 0 ? properties : children(properties[0], "property");
	}

	private static Element[] children(Element pParent, String pTag) {
		NodeList nodes = pParent.getChildNodes();
		ArrayList<Element> found = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (pTag.equals(nodes.item(i).getNodeName())) {
				found.add((Element) nodes.item(i));
			}
		}
		return found.toArray(new Element[0]);
	}
}
