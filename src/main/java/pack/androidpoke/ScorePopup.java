/*
 * Shows the last group's points as a plus sign and digit images near the touch, rising one pixel
 * per tick and hiding once more than 50 pixels above its start.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;

public class ScorePopup {
	ArrayList<Integer> digits;
	Rectangle bounds;
	boolean visible;
	int score, x, y, startX, startY;
	final GameScreen screen;
	public ScorePopup(GameScreen screen){
		this.screen = screen;
		this.score = 0;
		this.x = 0;
		this.y = 0;
		this.startX = 0;
		this.startY = 0;
		this.bounds = new Rectangle(0,0,0,0);
		this.digits = new ArrayList<Integer>();
		
	}
		
	void fade(){
		if(this.visible){
			this.y -= 1;
			if(this.y < this.startY-50){
				this.visible = false;
			}
		}
	}
	
	/**
	 * Digits come most significant first, e.g. 156 gives 1, 5, 6; zero leaves the list empty.
	 */
	void splitDigits(int score, ArrayList<Integer> list){
		list.clear();
		while(score > 0){
			list.add(score%10);
			score = score/10;
		}
		Collections.reverse(list);		
	}
	
	void draw(Graphics g){
		//draw digits
		for(int i = 0; i < this.digits.size(); i++){			
			// These text digits are drawn at a fixed spot whether or not the popup is visible.
			g.drawText(this.digits.get(i) + "", i*18+50, 100, this.screen.labelPaint);				
		}
		
		if(this.visible){
			drawDigits(g, this.digits);
		}
	}
	
	void drawDigits(Graphics g, ArrayList<Integer> list){
		g.drawImage(Resources.plusIcon, this.x - 20, this.y - 45);
		for(int i = 0; i < list.size(); i++){			
			g.drawImage(Resources.digitImages[list.get(i)], this.x + i*14, this.y - 50);				
		}
	}
	
	void show(TouchEvent event){
		splitDigits(this.score, this.digits);
		this.x = event.x;
		this.startX = event.x;
		this.y = event.y;
		this.startY = event.y;
		
		// Clamps x on screen: near the left edge it becomes 30, and a right end past 350 is pulled
		// back, e.g. three digits at 330 move to 308.
		if(this.x - 20 < 10){
			this.x = 30;			
		}
		
		if(this.x + (this.digits.size()*14) > 350){
			this.x = 350 - (this.digits.size()*14);
		}
		
		this.visible = true;
	}
}
