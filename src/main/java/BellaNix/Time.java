/*
 * Team of up to three characters with a winner flag.
 */
package BellaNix;

public class Time {
	
	protected Personagem[] jogadores;
	protected boolean vencedor;
	
	public Time(){
		jogadores = new Personagem[3];
	}
	public void inserirPersonagem(Personagem personagem){
		// ocupa a primeira vaga livre do time
		for(int i = 0; i < jogadores.length; i++){
			if(jogadores[i] == null){
				jogadores[i] = personagem;
				return;
			}
		}
	}
	public void limparJogadores(){
		
	}
	/**
	 * Returns true only when every slot's death flag is set, and stops at the first living member.
	 */
	public boolean verificaTodosMortos(){
		for(Personagem personagem : jogadores){
			if(!personagem.morto)
				return false;
		}
		return true;
	}
	public void definirVencedor(boolean vencedor){
		this.vencedor = vencedor;
	}
	
	public boolean informaVencedor(){
		return vencedor;
	}
	/**
	 * Compares by reference, so a different object with the same name is not found, and an empty
	 * slot never matches a non-null argument.
	 */
	public boolean contemPersonagem(Personagem personagem){
		for(Personagem personagemTime : jogadores){
			if(personagemTime == personagem)
				return true;
		}
		return false;
	}
	

}
