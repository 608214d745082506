/*
 * Gives the Queen sliding moves in eight directions, up to seven steps each, stopping at the first
 * occupied square, which is included only when it holds an enemy.
 */
package model;

import java.util.ArrayList;

public class Queen extends Piece {
    // Constructor
    public Queen(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        ArrayList<Position> moves = new ArrayList<Position>();
        // comme pour la tour mais dans 8 positions relatives
        int[] all_x = {0, 1, 1, 1, 0, -1, -1, -1};
        int[] all_y = {1, 1, 0, -1, -1, -1, 0, 1};
        for (int n=0; n<all_x.length; n++) {
            int x = all_x[n];
            int y = all_y[n];
            boolean blocked = false;
            for (int i=1; i<8 && !blocked; i++) {
               // Off-board rows stop a direction, since isFree is false there. x wraps through
               // Position, so a slide past a side edge carries on from the far column.
               Position arrival = new Position(p.getX()+(x*i), p.getY()+(y*i));
               if (b.isEnemy(arrival, this.p) || b.isFree(arrival)) {
                   moves.add(arrival);
               }
               if (!b.isFree(arrival)) {
                   blocked = true;
               }
            }
        }
        return moves;
    }
}
