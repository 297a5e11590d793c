/*
 * Mage character with 30 life, 8 action and 4 movement points, and three spells in a ten-slot
 * array; its damage spell deals 10 where the warrior's deals 50.
 */
package BellaNix;

public class Mago extends Personagem{
	
	public Mago(String nome){
		super(nome);
		this.pmBase = 4; this.pvBase = 30; this.paBase = 8;
		this.pm = 4; this.pv = 30; this.pa = 8;
		this.classe = "Mago";
		this.feiticos = new Feitico[10];
		this.feiticos[0] = new Feitico("FeitiÃ§o 1", 10, 4, 10, Feitico.Tipos.Dano);
		this.feiticos[1] = new Feitico("FeitiÃ§o 2", 5, 6, 4, Feitico.Tipos.Cura);
		this.feiticos[2] = new Feitico("FeitiÃ§o 3", 6, 6, 4, Feitico.Tipos.Movimento);
	}
	
}
