/*
 * One coloured ball on the board, 35 pixels square, placed by its column and row in the screen's
 * column lists. A touch inside it marks it cleared and starts the screen's group selection. Its
 * neighbour check feeds the end-of-game test. Its animation slides x and y toward targets that
 * Column sets when tiles are re-packed or moved between columns.
 */
package pack.androidpoke;

import android.graphics.Color;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

public class Tile {
	final GameScreen screen;
	int x, y, column, row, targetX, targetY, type, id, targetColumn;
	Image image;
	Rectangle bounds;
	boolean cleared, moving;
	
	Tile(GameScreen gameScreen, int column, int row, int x, int y, int imageType){
		this.screen = gameScreen;		
		// id is row × 10 + column at creation, e.g. row 3 of column 4 gives 34; copyTo carries it
		// unchanged, so it stays fixed while column and row change.
		this.id = (row * 10) + column;
		this.column = column;
		this.row = row;		
		this.x = x;
		this.targetColumn = column;
		this.y = y;
		this.targetX = this.x;
		this.targetY = this.y;
		this.type = imageType;		
		this.bounds = new Rectangle(x,y,35,35);
		this.image = Resources.colorBallImages[imageType];
	}
	
	void draw(Graphics g) {
		if(cleared) {
			g.drawRect(bounds, Color.WHITE);
		}
		
		g.drawImage(image, x, y);
	}
	
	void onPointerDown(TouchEvent event) {
		if(screen.hitTest(event, bounds)) {
			cleared = true;			
			screen.touchedColumn = column;
			screen.touchedRow = row;
			screen.matchType = type;
			screen.resetSelection();
		}
	}
	
	void copyTo(Tile tile){
		tile.x = this.x;
		tile.y = this.y;
		tile.targetX = this.targetX;
		tile.targetY = this.targetY;
		tile.column = this.column;
		tile.row = this.row;		
		tile.type = this.type;
		tile.id = this.id;
		tile.targetColumn = this.targetColumn;
		tile.bounds.x = this.bounds.x;
		tile.bounds.y = this.bounds.y;
		tile.image = this.image;
		tile.cleared = this.cleared;
		tile.moving = this.moving;
	}
	
	boolean hasSameNeighbor(){
		
		// Checks below, then above, then both side columns; a side column counts only if it is
		// tall enough to have this row.
		if((row > 0) && (screen.getTileType(column, row - 1) == this.type)) {
			return true;
		} else
		if((row < screen.columns.get(column).tiles.size() - 1)
		   && (screen.getTileType(column, row + 1) == this.type)) {
			return true;	
		} else
		if((column > 0) &&
		   (screen.columns.get(column - 1).tiles.size() > row) &&
		   (screen.getTileType(column - 1, row) == this.type)) {
			return true;
		} else
			if((column < screen.columns.size() - 1) &&
			   (screen.columns.get(column + 1).tiles.size() > row) &&
			   (screen.getTileType(column + 1, row) == this.type)) {
				return true;
			}
		
		// Each false result adds one to deadTiles, so the caller must reset it before a full scan.
		screen.deadTiles += 1;
		
		return false;	
	}
	
	void animate() {		
		
		// x steps 2 and y steps 3 pixels per tick toward larger targets, clamped on overshoot;
		// e.g. y 445 to target 480 takes 12 ticks, and moving clears once both match.
		if(this.moving) {		
			if(this.x < this.targetX) {
				this.x += 2;
				
				if(this.x >= this.targetX) {
					this.x = this.targetX;
				}
			}
			if(this.y < this.targetY){
				this.y += 3;
				// step down to the final location
				if(this.y >= this.targetY) {
					this.y = this.targetY;
				}
			}
			if((this.x == this.targetX) && (this.y == this.targetY)){
				this.moving = false;
			}
		}
	}
}
