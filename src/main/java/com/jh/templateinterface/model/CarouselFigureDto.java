package com.jh.templateinterface.model;

/**
 * An item of a carousel.
 */
public class CarouselFigureDto {
}
