/*
 * Holds one vertical stack of tiles, with index 0 at the bottom at y 550 and each row 35 pixels
 * higher. After a tap, the screen has it drop cleared tiles and re-pack the rest downward, and
 * shift it sideways when empty columns vanish. When animated, it also hands each tile whose
 * targetColumn differs over to that column. Deep copies of it make up the undo snapshots.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.TouchEvent;

import java.util.ArrayList;

public class Column {
	ArrayList<Tile> tiles;
	final GameScreen screen;
	int x, columnIndex;
	
	public Column(GameScreen gameScreen, int x, int columnIndex){
		this.screen = gameScreen;
		this.tiles = new ArrayList<Tile>();
		
		this.x = x;
		this.columnIndex = columnIndex;
		
		for(int i = 0; i < screen.rowCount; i++){
			// Tiles sit at y = 550, 515, ... down to 165. Each type is random in [0, colorCount).
			this.tiles.add(new Tile(screen, columnIndex, i, this.x, 550 - i*35, screen.random.nextInt(Resources.colorCount)));			
		}
	}
	
	/**
	 * Copies go to the target column in a first pass, then the originals are removed from the end
	 * backwards so indices stay valid; x is 320 − 35 × column, e.g. column 2 lands at 250.
	 */
	void settle(){
		for(int i = 0; i < tiles.size(); i++){			
			Tile tile = tiles.get(i);
			if(tile.column != tile.targetColumn){
				Tile tile2 = new Tile(screen, tile.column, tile.row, tile.x, tile.y, tile.type);
				tile.copyTo(tile2);
				tile2.column = tile2.targetColumn;
				tile2.targetX = 320 - (tile2.column*35);
				
				if(Resources.optionEnabled[2]){
					tile2.moving = true;
				}else{
					tile2.x = 320 - (tile2.column*35);
				}
				
				tile2.bounds.x = tile2.targetX;
															
				screen.columns.get(tile.targetColumn).tiles.add(tile2);
			}
		}
		for(int i = tiles.size()-1; i >= 0; i--){			
			Tile tile = tiles.get(i);
			if(tile.column != tile.targetColumn){
				tiles.remove(i);
			}
		}
	}
	
	void placeAt(int x, int column){	
		for(int i = 0; i < this.tiles.size(); i++){
			Tile tile = tiles.get(i);
			tile.x = x;
			tile.bounds.x = x;
			tile.column = column;
			tile.targetColumn = column;
		}		
	}
	
	void draw(Graphics g){
		for(Tile t : tiles){
			t.draw(g);
		}
	}
	
	void onPointerDown(TouchEvent event){
		for(Tile t : tiles){
			t.onPointerDown(event);
		}
	}
	
	/**
	 * Copied tiles are snapped to their target positions.
	 */
	void copyTo(Column col){		
		col.x = this.x;
		col.columnIndex = this.columnIndex;
		col.tiles.clear();		
		for(int i = 0; i < this.tiles.size(); i++){						
			Tile tile = new Tile(this.screen,1,1,1,1,1);
			this.tiles.get(i).copyTo(tile);
			tile.x = tile.targetX;
			tile.y = tile.targetY;
			col.tiles.add(tile);
		}
	}
	
	void removeCleared() {
		for(int i = tiles.size()-1; i >= 0; i--) {
			if(tiles.get(i).cleared) {
				screen.groupSize += 1;
				tiles.remove(i);
			}
		}
		if(tiles.size() == 0)
			screen.needsCollapse = true;
	}
	
	void relayout() {
		for(int i = 0; i < tiles.size(); i++) {
			Tile tile = tiles.get(i);
			// Row i sits at 550 − 35 × i, e.g. row 3 at 445; bounds move there at once even when
			// the tile slides.
			tile.targetY = 550 - (i * 35);
			if(Resources.optionEnabled[2]){
				tile.moving = true;
			}else{
				tile.y = 550 - (i * 35);
			}
			
			tile.bounds.y = tile.targetY;
			tile.row = i;
		}
	}
}
