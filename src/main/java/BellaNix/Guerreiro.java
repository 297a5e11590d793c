/*
 * Warrior character with 50 life, 6 action and 6 movement points, and three spells in a ten-slot
 * array whose other slots stay null.
 */
package BellaNix;

public class Guerreiro extends Personagem{
	public Guerreiro(String nome){
		super(nome);
		this.pmBase = 6;
		this.pvBase = 50;
		this.paBase = 6;
		this.pa = 6;
		this.pm = 6;
		this.pv = 50;
		this.classe = "Guerreiro";
		this.feiticos = new Feitico[10];
		this.feiticos[0] = new Feitico("FeitiÃ§o 1", 50, 4, 10, Feitico.Tipos.Dano);
		this.feiticos[1] = new Feitico("FeitiÃ§o 2", 5, 6, 4, Feitico.Tipos.Cura);
		this.feiticos[2] = new Feitico("FeitiÃ§o 3", 6, 6, 4, Feitico.Tipos.Movimento);

	}
}
