package model;

import java.util.ArrayList;

/**
 * Colour 1 moves toward row 8, colour 2 toward row 1.
 */
public class Pawn extends Piece {
    // Attributes >>
    private boolean enPassant = false;

    // Constructor >>
    public Pawn(Position p, int color) { super(p, color); }

    // Méthode pour les mouvements >>
    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        ArrayList<Position> moves = new ArrayList<Position>();
        // si la piece est white, va vers le haut, sinon vers le bas
        int y = -1;
        if (this.color == 1) {
            y = 1;
        }

        {
            // aller vers l'avant avec x+0 y+1
            Position arrival = new Position(p.getX(), p.getY()+y);
            // The double step needs the single-step square free and the piece unmoved.
            if (b.isFree(arrival)) {
                moves.add(arrival);
                if (!hasBeenMoved) {
                    arrival = new Position(p.getX(), p.getY()+y+y); // le multiplie par 2 du deplacement Y
                    if (b.isFree(arrival)) {
                        moves.add(arrival);
                    }
                }
            }
            // aller vers l'avant en diagonale (x+1)
            arrival = new Position(p.getX()+1, p.getY()+y);
            // Diagonals are listed only when they hold an enemy.
            if (b.isEnemy(arrival, this.p)) {
                moves.add(arrival);
            }
            // aller vers l'avant en diagonale (x-1)
            arrival = new Position(p.getX()-1, p.getY()+y);
            if (b.isEnemy(arrival, this.p)) {
                moves.add(arrival);
            }
            // enPassant possible
            if (1 == this.color) {
                // Pour le white >>
                if (p.getY() == 5) {
                    Position enPassantEnemy = new Position(p.getX()-1, p.getY()); // Pour voir en-passant a gauche
                    arrival = new Position(p.getX()-1, p.getY()+1); // Pour ajouter la position de fin
                    if (b.isEnemy(enPassantEnemy, this.p) && b.isPawn(enPassantEnemy) && ((Pawn) b.getPiece(enPassantEnemy)).isEnPassant() && b.isFree(arrival)) {
                        moves.add(arrival);
                    }
                    enPassantEnemy = new Position(p.getX()+1, p.getY()); // Pour voir en-passant a droite
                    arrival = new Position(p.getX()+1, p.getY()+1); // Pour ajouter la position de fin
                    if (b.isEnemy(enPassantEnemy, this.p) && b.isPawn(enPassantEnemy) && ((Pawn) b.getPiece(enPassantEnemy)).isEnPassant() && b.isFree(arrival)) {
                        moves.add(arrival);
                    }
                }
            } else {
                // Pour le black >>
                if (p.getY() == 4) {
                    Position enPassantEnemy = new Position(p.getX()-1, p.getY()); // Pour voir en-passant a gauche
                    arrival = new Position(p.getX()-1, p.getY()-1); // Pour ajouter la position de fin
                    if (b.isEnemy(enPassantEnemy, this.p) && b.isPawn(enPassantEnemy) && ((Pawn) b.getPiece(enPassantEnemy)).isEnPassant() && b.isFree(arrival)) {
                        moves.add(arrival);
                    }
                    enPassantEnemy = new Position(p.getX()+1, p.getY()); // Pour voir en-passant a droite
                    arrival = new Position(p.getX()+1, p.getY()-1); // Pour ajouter la position de fin
                    if (b.isEnemy(enPassantEnemy, this.p) && b.isPawn(enPassantEnemy) && ((Pawn) b.getPiece(enPassantEnemy)).isEnPassant() && b.isFree(arrival)) {
                        moves.add(arrival);
                    }
                }
            }
        }

        return moves;
    }

    public boolean isEnPassant() {
        return this.enPassant;
    }
    public void setEnPassant(boolean enPassant) {
        this.enPassant = enPassant;
    }
}
