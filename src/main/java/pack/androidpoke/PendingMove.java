/*
 * A deferred flood-fill branch: the tile's column and row plus the direction that reached it.
 */
package pack.androidpoke;

public class PendingMove {
	final GameScreen screen;	
	int column;
	int row;
	String direction;	
	
	PendingMove(GameScreen gameScreen, int column, int row, String direction){
		this.screen = gameScreen;
		this.column = column;
		this.row = row;
		this.direction = direction;
	}
}
